/*
 * Shows one answer option of an exam question: an index label, a radio button carrying the text,
 * and an optional image that opens full-screen once it has loaded. setBaseInfo must come before
 * setData, because setData reads the stored id for the label and the mode for interactivity. In
 * mode 1, tapping the row toggles the radio button, and each change is reported to a
 * SelectionListener with the option's id. In any other mode the button is inert and only shows
 * what the owner checks.
 */
package exam.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.info.CommonTools;
import app.util.StringUtils;
import app.exam.ExamInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamOptionView extends RelativeLayout {
    private RelativeLayout container;
    private TextView indexLabel;
    private RadioButton checkBox;
    private ImageView image;

    private Context context;
    /**
     * One-based position among the question's non-empty options, set by setBaseInfo; also the
     * value reported to the listener.
     */
    private int itemId;
    /**
     * A value of 1 makes the option interactive; any other value shows it read-only.
     */
    private int selectType;

    private ExamInfoAdapter imageLoader;

    public ExamOptionView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ExamOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(AppResourceIds.examOptionItem, this);

        container = (RelativeLayout) findViewById(DrawableIds.optionContainer);
        indexLabel = (TextView) findViewById(DrawableIds.optionIndex);
        checkBox = (RadioButton) findViewById(DrawableIds.optionRadio);
        image = (ImageView) findViewById(DrawableIds.optionImage);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loaded flag is read through String.valueOf, so a missing tag becomes "null",
                // parses to false, and shows the not-loaded alert.
                boolean isDrawable = Boolean.parseBoolean(String.valueOf(v.getTag(DrawableIds.imageLoadedTag)));
                if (isDrawable) {
                    // The plain view tag holds the image path set in setData; it is passed as a
                    // one-item list with pathType 1.
                    String imgpath = String.valueOf(v.getTag());
                    List<String> mImgs = new ArrayList<String>();
                    mImgs.add(imgpath);
                    Intent intent = new Intent(getHostContext(ExamOptionView.this), ZoomableImgShowActivity.class);
                    DataInfo info = new DataInfo();
                    info.setList(mImgs);
                    intent.putExtra("imgpaths", info);//初始化数据
                    intent.putExtra("pathType", 1);
                    getHostContext(ExamOptionView.this).startActivity(intent);
                } else {
                    CommonTools.alert(getHostContext(ExamOptionView.this), "图片还未加载完毕！", 2);
                }
            }
        });
    }

    /**
     * These static accessors let the anonymous listeners reach this view's fields through the
     * outer instance.
     */
    static Context getHostContext(ExamOptionView ov) {
        return ov.context;
    }

    static int getItemIdOf(ExamOptionView ov) {
        return ov.itemId;
    }

    static RadioButton getCheckBoxOf(ExamOptionView ov) {
        return ov.checkBox;
    }

    public int getmId() {
        return itemId;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Must be called before setData; the label and the listener wiring read these values.
     */
    public void setBaseInfo(int id, int selectType) {
        this.itemId = id;
        this.selectType = selectType;
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    /**
     * Puts the correct-mark drawable at the left of the radio button and clears the other compound
     * drawables.
     */
    public void setCorrectRemark() {
        checkBox.setCompoundDrawablesWithIntrinsicBounds(DimenIds.correctMark, 0, 0, 0);
    }

    public void setData(String strContent, String strImage, final SelectionListener listener, ExamInfoAdapter imageLoader) {
        try {
            this.imageLoader = imageLoader;
            // An itemId of 3 gives the label "3."; an int never converts to empty text, so the
            // label is always set.
            String strId = Integer.toString(itemId);
            if (!StringUtils.isEmpty(strId)) {
                indexLabel.setText(strId + ".");
            }
            if (!StringUtils.isEmpty(strContent)) {
                checkBox.setText(strContent);
            }
            // Without an image path the image keeps its layout visibility. With one, the path is
            // stored as the tag before loading so the click handler can find it.
            if (!StringUtils.isEmpty(strImage)) {
                image.setVisibility(VISIBLE);
                image.setTag(strImage);
                this.imageLoader.loadBitmaps(image, strImage);
            }

            // The change listener is attached only here, so checks applied before setData, or in
            // any other mode, never reach the listener.
            if (selectType == 1) {
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                        if (listener != null) {
                            listener.onSelection(getItemIdOf(ExamOptionView.this), isChecked);
                        }
                    }
                });
                // Direct taps on the radio button are disabled; the container click below toggles
                // it instead, and each toggle fires the change listener above.
                checkBox.setClickable(false);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getCheckBoxOf(ExamOptionView.this).isChecked()) {
                            setChecked(false);
                        } else {
                            setChecked(true);
                        }
                    }
                });
            } else {
                // Read-only: the button can be neither tapped nor focused, though setChecked still
                // changes it.
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
            }
        } catch (Exception e) {
            // Any failure while binding is logged and leaves the view partly filled.
            e.printStackTrace();
        }
    }

}
