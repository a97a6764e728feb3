package com.zenreno.chestionare_auto_categoria_c;

/**
 * One row of the questions table: the text, the three options t1..t3 (t4 is read but not shown),
 * the answer code 1..7 (A, B, C, AB, AC, BC, ABC) and the image file name under assets/images.
 */
public class Question {
    private int id;
    private String text;
    private String t1;
    private String t2;
    private String t3;
    /**
     * Stored but has no getter, so nothing reads it back.
     */
    private String t4;
    private int answer;
    private String image;
    private String explanationSource;
    private String explanation;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getT1() { return t1; }
    public void setT1(String t1) { this.t1 = t1; }
    public String getT2() { return t2; }
    public void setT2(String t2) { this.t2 = t2; }
    public String getT3() { return t3; }
    public void setT3(String t3) { this.t3 = t3; }
    public void setT4(String t4) { this.t4 = t4; }
    /**
     * Code 1..7. Callers subtract one to index answers_letter.
     */
    public int getAnswer() { return answer; }
    public void setAnswer(int answer) { this.answer = answer; }
    /**
     * Empty or null means no picture; Learning checks it with TextUtils.isEmpty.
     */
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    /**
     * QuizExplanation shows the source, a newline, then the explanation.
     */
    public String getExplanationSource() { return explanationSource; }
    public void setExplanationSource(String explanationSource) { this.explanationSource = explanationSource; }
    public String getExplanation() { return explanation; }
    public void setExplanation(String explanation) { this.explanation = explanation; }
}
