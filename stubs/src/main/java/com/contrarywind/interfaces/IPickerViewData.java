// Stand-in for contrarywind WheelView's IPickerViewData (com.contrarywind:wheelview, served by no
// registry): an item that says what text a wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
