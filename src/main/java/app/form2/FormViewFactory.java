package app.form2;

import android.content.Context;
import android.view.View;

public class FormViewFactory {

    private static final String TOP_BAR_CREATOR = "com.lorsavio.lib.formsupport.FormTopBarCreator";

    /**
     * 获取表单标题栏，创建失败时返回null
     * @return  标题栏view, 一般实现了FormTopBar
     */
    public static View getFormTopBar(Context context) {
        if(context == null) return null;
        try {
            FormViewCreator creator = (FormViewCreator) Class.forName(TOP_BAR_CREATOR).newInstance();
            return creator.createFormView(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
