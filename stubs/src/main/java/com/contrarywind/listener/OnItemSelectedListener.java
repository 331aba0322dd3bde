// Stand-in for contrarywind WheelView's OnItemSelectedListener (com.contrarywind:wheelview, served
// by no registry): told the index a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
