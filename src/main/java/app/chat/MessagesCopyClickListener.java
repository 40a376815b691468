/*
 * Copies the text of the message at the captured position to the clipboard as plain-text ClipData
 * and shows a fixed short toast.
 */
package app.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class MessagesCopyClickListener implements View.OnClickListener {
    public final MessagesAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The message is read from the adapter at click time, not at bind time, and the clip
        // carries a fixed label.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", adapter.messages.get(position).text));
        Toast.makeText(adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
    }

    public MessagesCopyClickListener(MessagesAdapter messagesAdapter, int position) {
        this.adapter = messagesAdapter;
        this.position = position;
    }
}
