package com.brabevel.timeelf.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Dialogs with one text field. OK hands the text to the EditMethod; cancel does nothing.
 */
public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    public interface EditMethod {
        void edit(String text);
    }

    public interface OnMenuClickListener {
        void click(int which);
    }

    /**
     * @param inputType the field's InputType
     * @param title     the dialog title
     * @param message   a line under the title, none when empty
     * @param hint      the field's hint
     * @param text      the text the field starts with
     */
    public void edit(Activity activity, int inputType, String title, String message, String hint, String text, final EditMethod editMethod) {
        final EditText editText = new EditText(activity);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editMethod.edit(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.show();
    }

    /**
     * The to-do text dialog, starting with text ("" for a new one).
     */
    public void editTodo(Activity activity, String text, EditMethod editMethod) {
        edit(activity, InputType.TYPE_CLASS_TEXT, "待办", "", "请输入待办内容", text, editMethod);
    }
}
