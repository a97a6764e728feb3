/*
 * Opens an existing SQLite file from the app's database directory and turns rows from the
 * questions, menus, quizzes, quiz_questions, settings and question_chapter tables into Question,
 * Menu and Quiz objects or plain values. All methods share the single db field. Some methods open
 * it themselves, and the rest expect openDatabase to have been called first. Most methods close
 * the handle when they finish, so every later call needs a fresh open. Numeric columns are read as
 * strings and parsed with Integer.parseInt, so a null or non-numeric value in one of them throws
 * NumberFormatException.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class sqlHelper
{

	/**
	 * Static, so it is shared by every instance; it is reassigned on each openDatabase call.
	 */
	private static String DATABASE_PATH;
	private static final String DATABASE_NAME = "datax.db";
	private Context context;
	
	
	/**
	 * Holds the handle from the latest openDatabase; after closeDatabse it still refers to the
	 * closed database until the next open replaces it.
	 */
	public SQLiteDatabase db;
	
	  public sqlHelper(Context context)
	    {
	        this.context = context;
	    }
	  
	  
	  
	  
	    public void openDatabase() throws SQLiteException {
	 
	 
	    	// getDatabasePath resolves the name inside the app's database directory;
	    	// OPEN_READWRITE without the create flag makes the open throw SQLiteException when the
	    	// file is missing.
	    	DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).toString();
	    
	        db = SQLiteDatabase.openDatabase(DATABASE_PATH,null,SQLiteDatabase.OPEN_READWRITE);
	    	
	    	
	    }
	  
	  
	  
	
	
    // GET QUESTIONS
    public List<Question> getRandomQuestions(String category,int number,int status) {
        List<Question> questionList = new ArrayList<Question>();
        // The inner query picks up to number random ids of the given category and the outer query
        // loads their full rows; for example number 20 with only 15 matching ids yields 15
        // questions, and a negative number means no limit in SQLite.
        String selectQuery = "SELECT id,text,t1,t2,t3,t4,answer,image FROM questions WHERE " +
        		"id IN " +
        		"(" +
        		"SELECT DISTINCT id FROM questions  WHERE category = ? " +
        		"ORDER BY RANDOM() LIMIT "+number+" " +
        		") " +
        		""; 
        // category is bound as an argument; a null category is matched as the text "null"
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category)});
	
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	Question question = new Question();
                // Indexes follow the SELECT list: 0 id, 1 text, 2 to 5 the four options, 6 answer,
                // 7 image.
                question.setId(Integer.parseInt(cursor.getString(0)));
                question.setText(cursor.getString(1));
                question.setT1(cursor.getString(2));
                question.setT2(cursor.getString(3));
                question.setT3(cursor.getString(4));
                question.setT4(cursor.getString(5));
                question.setAnswer(Integer.parseInt(cursor.getString(6)));
                question.setImage(cursor.getString(7));
                // Adding q to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here means a caller must reopen the database before the next query that does not
        // open it itself.
        this.closeDatabse();
        
      
        
        
        
        // return q list
        return questionList;
    }
    //GET QUESTION DETAILS
    public List<Question> getQuestion(int id) {
        List<Question> questionList = new ArrayList<Question>();
        // Adds the explanation source and text (indexes 8 and 9) to the usual question columns; no
        // match gives an empty list.
        String selectQuery = "SELECT id,text,t1,t2,t3,t4,answer,image,explanationSource,explanation FROM questions WHERE " +
        		"id ='"+(id)+"' " +
        		"";        		 
        Cursor cursor = db.rawQuery(selectQuery, null);
	
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	Question question = new Question();
                question.setId(Integer.parseInt(cursor.getString(0)));
                question.setText(cursor.getString(1));
                question.setT1(cursor.getString(2));
                question.setT2(cursor.getString(3));
                question.setT3(cursor.getString(4));
                question.setT4(cursor.getString(5));
                question.setAnswer(Integer.parseInt(cursor.getString(6)));
                question.setImage(cursor.getString(7));
                question.setExplanationSource(cursor.getString(8));
                question.setExplanation(cursor.getString(9));
                
                // Adding q to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.closeDatabse();
        
      
        
        
        
        // return q list
        return questionList;
    }
    
 // GET MENU
    public List<Menu> getMenu(String parent) {
        List<Menu> menuList = new ArrayList<Menu>();
        // Reads every row of menus; only the name, icon and three counters are copied into each
        // Menu.
        String selectQuery = "SELECT id,name,icon,category, testing_time, total_answers, total_wrong_answers FROM menus ";
        try
        {
            // If SQLite throws, the catch below returns whatever rows were added so far, which is
            // an empty list when the query itself fails.
            Cursor cursor = db.rawQuery(selectQuery, null);
     	
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
             	// Logs each menu name under the c_debug tag.
             	Log.d("c_debug",cursor.getString(1));
                 Menu menu = new Menu();
                 menu.setName(cursor.getString(1));
                 menu.setIcon(cursor.getString(2));
                 menu.setTestingTime(Integer.parseInt(cursor.getString(4)));
                 menu.setTestingAnswers(Integer.parseInt(cursor.getString(5)));
                 menu.setTestingWrongAnswers(Integer.parseInt(cursor.getString(6)));
                 // Adding q to list
                 menuList.add(menu);
                } while (cursor.moveToNext());
            }
             cursor.close();
             this.closeDatabse();
             
               
        } 
        
        catch (SQLiteException e)
        {
               e.printStackTrace(); 
        }
        
        
        
        
        
        
 
        // return q list
        return menuList;
    }
    
    
 // SAVE QUIZ
    
    public int saveQuiz()
    { 
    	// Opens its own handle, so callers need not open first.
    	this.openDatabase();
    	
    	// Passing NULL for id lets SQLite assign the key; status and score start at 0 and date is
    	// the current UTC time from DATETIME('now').
    	db.execSQL("INSERT INTO quizzes (id,status,score,date) VALUES (NULL,0,0, DATETIME('now') )");
    	
        // The highest id is read back as the new quiz's id; 0 stays the result if no row comes
        // back.
        String selectQuery = "SELECT id FROM quizzes ORDER BY id DESC LIMIT 1 ";
        
        int lastQuiz = 0;
    	Cursor cursor = db.rawQuery(selectQuery, null);
    	
        if (cursor.moveToFirst()) 
        {
            	  lastQuiz = Integer.parseInt(cursor.getString(0));
        }
    	cursor.close();
    	this.closeDatabse();
    	return lastQuiz;
    }
    
    
 // SAVE QUIZ QUESTIONS
    
    public void saveQuizQuestion(int quiz,int question,int answer)
    { 
    	this.openDatabase();

    	// Stores one answer per call, linked through quiz_id to the id that saveQuiz returned.
    	db.execSQL("INSERT INTO quiz_questions (id,question_id,answer,quiz_id) VALUES (NULL,"+question+","+answer+","+quiz+")");
    	
    	
    	this.closeDatabse();

    }
    
 // GET QUIZ QUESTIONS
 	public List<Quiz> getQuizQuestions(int quiz) {
         // Returns the stored answers of one quiz in table order; the database must already be
         // open.
         List<Quiz> quizList = new ArrayList<Quiz>();
         String selectQuery = "SELECT id,question_id,answer FROM quiz_questions WHERE " +
         		"quiz_id ='"+(quiz)+"' " +
         		"";        		 
         Cursor cursor = db.rawQuery(selectQuery, null);
 	
         // looping through all rows and adding to list
         if (cursor.moveToFirst()) {
             do {
             	Quiz question = new Quiz();
                 question.setId(Integer.parseInt(cursor.getString(0)));
                 question.setQuestionId(Integer.parseInt(cursor.getString(1)));
                 question.setAnswer(Integer.parseInt(cursor.getString(2)));
                 
                 // Adding q to list
                 quizList.add(question);
             } while (cursor.moveToNext());
         }
         cursor.close();
         this.closeDatabse();
         
       
         
         
         
         // return q list
         return quizList;
     }
 	//GET SETTING VALUE
 	public String getSetting(String name)
 	{
 		this.openDatabase();
    	// Stays empty when no setting row has this name.
    	String setting = "";
    	
    	String selectQuery = "SELECT id,name,value FROM settings WHERE " +
          		"name = ? " +
          		"";        		 
          // name is bound as an argument; a null name is matched as the text "null"
          Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
  	
          // looping through all rows and adding to list
          if (cursor.moveToFirst()) {
              // If several rows share the name, the last row read sets the result.
              do {
            	    setting = cursor.getString(2);
                } while (cursor.moveToNext());
         }
         cursor.close();
         this.closeDatabse();
          
         return setting; 
    	
 	}
 	
//CHANGE SETTING VALUE
 	public void changeSetting(String name,int value)
 	{
 		this.openDatabase();
 		
    	
    	// The int is stored as its decimal text, for example 5 as "5"; when no row has the name,
    	// nothing changes.
    	db.execSQL("UPDATE settings SET value=? WHERE name=? ", new Object[]{String.valueOf(value), String.valueOf(name)});
          
    	this.closeDatabse();
    	
 	}
    public List<Question> testq() {
        List<Question> questionList = new ArrayList<Question>();
        // Loads only id, text and first option for questions with an id below 11.
        Cursor cursor = db.rawQuery("SELECT id,text,t1 FROM questions  WHERE id < 11", null);
	
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	Question question = new Question();
                question.setId(Integer.parseInt(cursor.getString(0)));
                question.setText(cursor.getString(1));
                question.setT1(cursor.getString(2));
                // Adding q to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.closeDatabse();
        

        
        // return q list
        return questionList;
    } 
    
    /**
     * Closes the shared handle; the db field is left pointing at the closed database.
     */
    public void closeDatabse()
    {
    	db.close();
    }
    
    
    public List<Question> getQuestionsFromCategory(int chapter) {
    	
    	this.openDatabase();
        List<Question> questionList = new ArrayList<Question>();
        // Selects the chapter's questions whose user_answer is still '0'. saveLearningProgress
        // sets that column to '1', and resetLearningCategory sets it back to '0'.
        String selectQuery = "SELECT id,text,t1,t2,t3,t4,answer,image FROM questions  WHERE chapter = '"+chapter+"' AND user_answer ='0' "; 
        Cursor cursor = db.rawQuery(selectQuery, null);
	
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	Question question = new Question();
                question.setId(Integer.parseInt(cursor.getString(0)));
                question.setText(cursor.getString(1));
                question.setT1(cursor.getString(2));
                question.setT2(cursor.getString(3));
                question.setT3(cursor.getString(4));
                question.setT4(cursor.getString(5));
                question.setAnswer(Integer.parseInt(cursor.getString(6)));
                question.setImage(cursor.getString(7));
                // Adding q to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.closeDatabse();
        
      
        
        
        
        // return q list
        return questionList;
    }
    
    
    // GET QUESTION CHAPTERS
       public List<Menu> getQuestionType() {
           List<Menu> menuList = new ArrayList<Menu>();
           
           // The two correlated subqueries count, for each chapter row tq, all its questions and
           // those with user_answer not 0; a chapter with 30 questions of which 12 are marked
           // gives 30 and 12.
           String selectQuery = "SELECT id, name, icon , " +
           		"(SELECT COUNT(id) FROM questions  WHERE chapter = tq.id ) total_questions, " +
           		"(SELECT COUNT(id) FROM questions  WHERE chapter = tq.id  AND  user_answer != 0 ) total_answers " +
           		" FROM question_chapter tq ";
           
           try
           {
               Cursor cursor = db.rawQuery(selectQuery, null);
        	
               // looping through all rows and adding to list
               if (cursor.moveToFirst()) {
                   do {
                	 // Logs each chapter name under the c_debug tag.
                	 Log.d("c_debug",cursor.getString(1));
                    Menu menu = new Menu();
                    // The total question count goes into the testing-answers field and the
                    // answered count into the total-user-answer field.
                    menu.setId(Integer.parseInt(cursor.getString(0)));
                    menu.setName(cursor.getString(1));
                    menu.setIcon(cursor.getString(2));
                    //getting total questions in the chapter
                    menu.setTestingAnswers(Integer.parseInt(cursor.getString(3)));
                    //getting answered questions in the chapter
                    menu.setTotalUserAnswer(Integer.parseInt(cursor.getString(4)));
                    
                    // Adding menu to list
                    menuList.add(menu);
                   } while (cursor.moveToNext());
               }
                cursor.close();
                this.closeDatabse();
                
                  
           } 
           
           catch (SQLiteException e)
           {
                  e.printStackTrace(); 
           }
           
           
           
           return menuList;
       }
    
    
    /**
     * Save learning progress for separate question
     * @param id
     * @param wrong
     */
    public void saveLearningProgress(int id, int wrong)
    {
    	this.openDatabase();
    	// Marks the question as answered and records the wrong value. The handle opened here is
    	// not closed by this method.
    	db.execSQL("UPDATE  questions  SET  user_answer = '1', wrong='"+wrong+"' " +
    			"WHERE id='"+id+"' ");
    }
    
    public void resetLearningCategory(int chapter)
    {
    	this.openDatabase();
    	// Clears the answered and wrong marks for every question in the chapter, so
    	// getQuestionsFromCategory lists them all again and getQuestionType counts 0 answered for
    	// it.
    	db.execSQL("UPDATE  questions  SET  user_answer = '0', wrong='0' " +
    			"WHERE chapter='"+chapter+"' ");
    }
 
    
}
