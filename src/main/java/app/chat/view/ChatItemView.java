/*
 * Declares the single binding call that each chat row view implements to display one message at a
 * given adapter position.
 */
package app.chat.view;

import com.lorsavio.lib.im.entity.IMMessage;

import chat.adapter.MessageAdapter;

public interface ChatItemView
{
    /**
     * 初始化数据
     * @param message
     */
    public void initData(IMMessage message,MessageAdapter adapter,int position);
}
