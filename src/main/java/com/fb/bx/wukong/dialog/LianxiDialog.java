/*
 * Alert dialog that shows a phone number and dials it when tapped. onCreate formats the number for
 * display, and the contact label opens the dialer with a tel: URI built from the unformatted
 * string. show makes the window cancelable and stretches it to the screen width.
 */
package com.fb.bx.wukong.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fb.bx.wukong.R;

/**
 * 给他联系的Dialog
 */
public class LianxiDialog extends AlertDialog {
    String phones;
    Context context;
    int flag = 0;

    public LianxiDialog(Context context, String phone) {
        super(context);
        this.phones = phone;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lianxi);
        TextView phone = (TextView) findViewById(R.id.text_phone);
        TextView lianxi = (TextView) findViewById(R.id.text_lianxi);
        // Only eleven-character strings are split 3-5-3; for example 12345678901 shows as
        // 123-45678-901, and any other length is shown unchanged.
        if (phones.length()==11){
            phone.setText(phones.substring(0,3)+"-"+phones.substring(3,8)+"-"+phones.substring(8,11));
        }else {
            phone.setText(phones+"");
        }
        lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" +phones));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void show() {
        setCancelable(true);
        Window window =  this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // Width and height are written after super.show, which is where onCreate sets the content
        // view.
        super.show();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params.width = wm.getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }
}
