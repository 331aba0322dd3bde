/*
 * A serializable holder for one exam question: a title, up to six option strings, the answer
 * fields and the current selection state. Every member is a plain getter or setter with no checks,
 * so any combination of values can be stored. Callers read and write the fields directly and
 * decide what each int code means.
 */
package com.lorsavio.lib.base.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExamQuestionInfo implements Serializable {
    /**
     * The constant pairs 0/1 (question kind), 0/1 (option content) and 1/2 (single or multiple)
     * overlap in value. Nothing ties a constant to a field, so the caller must compare each field
     * against the right pair.
     */
    public static final int SELECT_QUESTION = 0;
    public static final int OPTION_QUESTION = 1;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMG = 1;
    public static final int SINGLE_TYPE = 1;
    public static final int MULTI_TYPE = 2;
    /**
     * Fixed so that serialized copies stay readable after the class changes. Changing the value
     * makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 5260646818478523436L;
    private String id;
    private int qid;
    private String title;
    /**
     * The six option slots are separate fields, not an array, so a question holds at most six
     * options. Slots that are never set stay null.
     */
    private String option_1;
    private String option_2;
    private String option_3;
    private String option_4;
    private String option_5;
    private String option_6;
    private int answer;
    private int option_type;
    private int question_type;
    /**
     * Starts at -1 rather than the int default 0, so a new instance can be told apart from one
     * where 0 was set.
     */
    private int selectNum = -1;
    private String moreanwser;
    /**
     * Created empty with the instance, so getMulti_answer is non-null until setMulti_answer
     * replaces the map, possibly with null.
     */
    private Map<Integer, Boolean> multi_answer = new HashMap<Integer, Boolean>();

    private String open_answer;
    private String bank_id;
    private int selecttype;

    public int getAnswer() {
        return answer;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getId() {
        return id;
    }

    public String getMoreanwser() {
        return moreanwser;
    }

    /**
     * Returns the live map, not a copy, so a caller's put or remove changes this question's state
     * directly.
     */
    public Map<Integer, Boolean> getMulti_answer() {
        return multi_answer;
    }

    public String getOpen_answer() {
        return open_answer;
    }

    public String getOption_1() {
        return option_1;
    }

    public String getOption_2() {
        return option_2;
    }

    public String getOption_3() {
        return option_3;
    }

    public String getOption_4() {
        return option_4;
    }

    public String getOption_5() {
        return option_5;
    }

    public String getOption_6() {
        return option_6;
    }

    public int getOption_type() {
        return option_type;
    }

    public int getQid() {
        return qid;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public int getSelecttype() {
        return selecttype;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoreanwser(String moreanwser) {
        this.moreanwser = moreanwser;
    }

    /**
     * Stores the given map by reference. Later changes to that map by the caller show through this
     * object.
     */
    public void setMulti_answer(Map<Integer, Boolean> multi_answer) {
        this.multi_answer = multi_answer;
    }

    public void setOpen_answer(String open_answer) {
        this.open_answer = open_answer;
    }

    public void setOption_1(String option_1) {
        this.option_1 = option_1;
    }

    public void setOption_2(String option_2) {
        this.option_2 = option_2;
    }

    public void setOption_3(String option_3) {
        this.option_3 = option_3;
    }

    public void setOption_4(String option_4) {
        this.option_4 = option_4;
    }

    public void setOption_5(String option_5) {
        this.option_5 = option_5;
    }

    public void setOption_6(String option_6) {
        this.option_6 = option_6;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setSelecttype(int selecttype) {
        this.selecttype = selecttype;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
