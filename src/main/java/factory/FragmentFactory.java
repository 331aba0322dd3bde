package factory;

import android.text.TextUtils;

import com.lorsavio.workflow.fragment.WorkflowFormFragment;

import java.util.HashMap;

/**
 * 按单据明细的key创建自定义流程表单Fragment。
 */
public class FragmentFactory {

    /**
     * Maps detail keys to fully qualified WorkflowFormFragment class names.
     */
    private static HashMap<String, String> fragmentClassNames;

    static {
        fragmentClassNames = new HashMap<String, String>();
        fragmentClassNames.put("DLJY_LEAVE_APPLY_DETAIL", "com.lorsavio.legwork.project.dljy.fragment.DljyLeaveApplyFragment");
        fragmentClassNames.put("DLJY_COST_APPLY_DETAIL", "com.lorsavio.legwork.project.dljy.fragment.DljyCostApplyFragment");
    }

    /**
     * 获取fragment；key未注册或创建失败时返回null
     */
    public static WorkflowFormFragment getFragmentByKey(String key) {
        String className = fragmentClassNames.get(key);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return (WorkflowFormFragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
