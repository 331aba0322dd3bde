/*
 * Predefined kinds of title-bar right button a FormInfo can select; CustomBtnType is its default.
 */
package com.lorsavio.legwork.configuration.domain.forminfo;

public enum RightBtnType {
    WorkFlowBtnType,
    SubmitBtnType,
    SaveDraftsType,
    CustomBtnType,
}
