/*
 * Serializable holder for one workflow button: its label value, code, target action class name,
 * form configuration code and model, the status it belongs to, and three display flags. By default
 * the action names the config form activity and the button is horizontal. It is neither a shortcut
 * nor a goto button until those flags are set.
 */
package com.lorsavio.legwork.configuration.domain.workflowbtn;

import java.io.Serializable;

public class WorkflowBtn implements Serializable
{
    private static final long serialVersionUID = -9192107025470475056L;

    /**
     * Stays 0 until setOwnStatus is called.
     */
    private int ownStatus;

    private String value;
    private String code;
    /**
     * Fully qualified activity class name kept as a plain string; setAction replaces it.
     */
    private String action = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";
    private boolean isHorizontalBtn = true;
    private String configureCode;
    private String model;
    private boolean isShortcuts = false;
    private boolean isGotoBtn = false;

    public String getAction()
    {
        return action;
    }

    public String getCode()
    {
        return code;
    }

    public String getConfigureCode()
    {
        return configureCode;
    }

    public String getModel()
    {
        return model;
    }

    public int getOwnStatus()
    {
        return ownStatus;
    }

    public String getValue()
    {
        return value;
    }

    public boolean isGotoBtn()
    {
        return isGotoBtn;
    }

    public boolean isHorizontalBtn()
    {
        return isHorizontalBtn;
    }

    public boolean isShortcuts()
    {
        return isShortcuts;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setConfigureCode(String configureCode)
    {
        this.configureCode = configureCode;
    }

    /**
     * The setters for the is-prefixed flags drop the prefix, so getter and setter pair up as the
     * bean properties gotoBtn, horizontalBtn and shortcuts.
     */
    public void setGotoBtn(boolean gotoBtn)
    {
        isGotoBtn = gotoBtn;
    }

    public void setHorizontalBtn(boolean horizontalBtn)
    {
        isHorizontalBtn = horizontalBtn;
    }

    public void setModel(String model)
    {
        this.model = model;
    }

    public void setOwnStatus(int ownStatus)
    {
        this.ownStatus = ownStatus;
    }

    public void setShortcuts(boolean shortcuts)
    {
        isShortcuts = shortcuts;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
