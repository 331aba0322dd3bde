/*
 * Renders one exam question: its number, its title, and either numbered choice options or a
 * free-text answer box, writing the user's input back into the ExamQuestionInfo it was given.
 * setData rebuilds the option views on each call and keeps them in a list. The options report back
 * through onSelection, which records the answer on the question and, for select type 1, unchecks
 * the other options. The mode passed to setData decides the rest: 1 lets the user answer, and 2
 * shows stored answers read-only along with the correct ones.
 */
package exam.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.ExamQuestionInfo;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.exam.ExamInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionView extends LinearLayout implements SelectionListener {
    private Context context;

    private TextView idLabel;
    private TextView titleLabel;
    private LinearLayout optionsContainer;

    /**
     * Option views in display order, rebuilt by setData; onSelection searches them by id.
     */
    private List<ExamOptionView> options = new ArrayList<ExamOptionView>();
    /**
     * The question being shown; onSelection writes into it, so setData must run before any
     * selection arrives.
     */
    private ExamQuestionInfo question;

    public ExamQuestionView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ExamQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(AppResourceIds.examQuestionItem, this);

        idLabel = (TextView) findViewById(DrawableIds.questionId);
        titleLabel = (TextView) findViewById(DrawableIds.questionTitle);
        optionsContainer = (LinearLayout) findViewById(DrawableIds.questionOptions);
    }

    /**
     * Called by an option whenever its check state changes in answering mode.
     */
    @Override
    public void onSelection(int id, boolean isChecked) {
        // When the select type is not 1, each option is independent: its current state is stored
        // under its id in the multi-answer map, so checking option 2 puts 2 -> true.
        if (question.getSelecttype() != 1) {
            for (ExamOptionView c : this.options) {
                if (c.getmId() == id) {
                    if (c.isChecked()) {
                        question.getMulti_answer().put(id, true);
                        return;
                    } else {
                        question.getMulti_answer().put(id, false);
                        return;
                    }
                }
            }
        } else {
            // Single choice: only a check counts. Unchecking the other options calls this method
            // again with false, which this branch ignores, so the calls do not cascade.
            if (isChecked) {
                question.setSelectNum(id);
                for (ExamOptionView c : this.options) {
                    if (c.getmId() != id && c.isChecked()) {
                        c.setChecked(false);
                    }
                }
            }
        }
    }

    public void setData(ExamQuestionInfo question, int selectTpe, String imgPath, ExamInfoAdapter imageLoader) {
        this.question = question;
        // Clearing both the container and the list keeps a rebind from stacking old options on top
        // of the new ones.
        optionsContainer.removeAllViews();
        this.options.clear();
        try {
            int qid = question.getQid();
            String title = question.getTitle();
            int type = question.getOption_type();
            String optiona = question.getOption_1();
            String optionb = question.getOption_2();
            String optionc = question.getOption_3();
            String optiond = question.getOption_4();
            String option5 = question.getOption_5();
            String option6 = question.getOption_6();
            int selectNum = question.getSelectNum();
            idLabel.setText(Integer.toString(qid));
            titleLabel.setText(title);
            int question_type = question.getQuestion_type();
            List<String> mList = new ArrayList<String>();
            // Question type 0 is a choice question; any other type gets the open answer box.
            if (question_type == 0) {
                // Empty options are skipped and the rest are numbered consecutively, so if option
                // 3 is empty, option 4 is shown as 3.
                if (!StringUtils.isEmpty(optiona)) {
                    mList.add(optiona);
                }
                if (!StringUtils.isEmpty(optionb)) {
                    mList.add(optionb);
                }
                if (!StringUtils.isEmpty(optionc)) {
                    mList.add(optionc);
                }
                if (!StringUtils.isEmpty(optiond)) {
                    mList.add(optiond);
                }
                if (!StringUtils.isEmpty(option5)) {
                    mList.add(option5);
                }
                if (!StringUtils.isEmpty(option6)) {
                    mList.add(option6);
                }
                for (int i = 0; i < mList.size(); i++) {
                    String option = mList.get(i);
                    ExamOptionView optionView = new ExamOptionView(context);
                    optionView.setBaseInfo(i + 1, selectTpe);
                    // Starting checks are applied before the option's setData attaches its change
                    // listener, so restoring them does not call onSelection.
                    if (optionView.getmId() == selectNum) {
                        optionView.setChecked(true);
                    }

                    if (selectTpe == 2) {
                        Boolean isSelect = question.getMulti_answer().get(i);
                        if (isSelect != null && isSelect) {
                            optionView.setChecked(true);
                        }
                    } else {
                        Boolean isSelect = question.getMulti_answer().get(optionView.getmId());
                        if (isSelect != null && isSelect) {
                            optionView.setChecked(true);
                        }
                    }
                    // Option type 0 shows the text; otherwise the text names an image file, so
                    // imgPath "/q/" and option "a1" give "/q/a1.jpg".
                    if (type == 0) {
                        optionView.setData(option, null, this, imageLoader);
                    } else {
                        optionView.setData(null, imgPath + option + ".jpg", this, imageLoader);
                    }
                    this.optionsContainer.addView(optionView);
                    options.add(optionView);
                }

                // Review mode appends the correct answers, read from moreanwser, where each
                // character 1 marks a correct position: "0101" yields "2,4,".
                if (selectTpe == 2) {
                    View v = LayoutInflater.from(context).inflate(AppResourceIds.examCorrectAnswer, null);
                    TextView textView = (TextView) v.findViewById(DrawableIds.correctAnswerText);
                    char[] anwserArray = question.getMoreanwser().toCharArray();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < anwserArray.length; i++) {
                        int num = NumberUtils.parseInt(String.valueOf(anwserArray[i]));
                        if (num == 1) {
                            sb.append((i + 1) + ",");
                        }
                    }
                    textView.setText("正确答案：" + sb.toString());
                    optionsContainer.addView(v);
                }
            } else {
                View v = LayoutInflater.from(context).inflate(AppResourceIds.examOpenAnswer, null);
                optionsContainer.addView(v);
                EditText editText = (EditText) v.findViewById(DrawableIds.openAnswerEdit);
                // Review mode shows the stored answer read-only; otherwise each edit is copied to
                // the question at once.
                if (selectTpe == 2) {
                    editText.setEnabled(false);
                    editText.setFocusable(false);

                    editText.setText(question.getOpen_answer());
                } else {
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Saved after every change, so the question always holds the box's
                            // current text without a separate submit step.
                            question.setOpen_answer(s.toString());
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any failure is logged and leaves the question partly drawn.
            e.printStackTrace();
        }
    }
}
