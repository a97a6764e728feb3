package com.zenreno.chestionare_auto_categoria_c;

/**
 * One grid entry: an exam category from the menus table, or a chapter from question_chapter.
 * totalAnswers is a test's question count, or a chapter's; totalUserAnswer is how many of a
 * chapter's questions the user has answered.
 */
public class Menu {
    private int id;
    private String name;
    private String icon;
    /**
     * InitTestingTest expects a 15-minute test to reach Timetest as 900000.
     */
    private int testingTime;
    private int totalAnswers;
    private int totalWrongAnswers;
    /**
     * Measured against totalAnswers, this fills a chapter's bar. LearningTest sees 100 once all
     * three questions are answered.
     */
    private int totalUserAnswer;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getTestingTime() { return testingTime; }
    public void setTestingTime(int testingTime) { this.testingTime = testingTime; }
    public int getTotalAnswers() { return totalAnswers; }
    /**
     * Sets totalAnswers, which getTotalAnswers reads back.
     */
    public void setTestingAnswers(int totalAnswers) { this.totalAnswers = totalAnswers; }
    public int getTotalWrongAnswers() { return totalWrongAnswers; }
    /**
     * Sets totalWrongAnswers, which getTotalWrongAnswers reads back.
     */
    public void setTestingWrongAnswers(int totalWrongAnswers) { this.totalWrongAnswers = totalWrongAnswers; }
    public int getTotalUserAnswer() { return totalUserAnswer; }
    public void setTotalUserAnswer(int totalUserAnswer) { this.totalUserAnswer = totalUserAnswer; }
}
