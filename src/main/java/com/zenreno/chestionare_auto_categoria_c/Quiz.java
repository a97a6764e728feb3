package com.zenreno.chestionare_auto_categoria_c;

/** One row of quiz_questions: a question answered wrong in a quiz, with the answer given. */
public class Quiz {
    private int id;
    private int questionId;
    private int answer;

    public void setId(int id) { this.id = id; }
    /**
     * questionId is the only field that can be read back; id and answer are only set.
     */
    public int getQuestion_id() { return questionId; }
    public void setQuestionId(int questionId) { this.questionId = questionId; }
    public void setAnswer(int answer) { this.answer = answer; }
}
