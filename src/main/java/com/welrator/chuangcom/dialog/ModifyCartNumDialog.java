/*
 * Dialog for editing an item quantity with minus and plus buttons or by typing. The minus button
 * stops at minimumPurchasing, and any value above purchasing is cut back to purchasing. currentNum
 * mirrors the number in current_num_tv: a text watcher clamps and normalises every change, and the
 * buttons update currentNum and write it back through that same watcher. When the soft keyboard
 * hides with the field empty, the minimum is filled in. Confirm passes the field's trimmed text to
 * InvoiceTypeListener, cancel calls cancel, and both dismiss.
 */
package com.welrator.chuangcom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.SoftKeyBoardListener;

public class ModifyCartNumDialog extends Dialog {
    Button confrim;
    Button cancel;
    Context context;
    InvoiceTypeListener invoiceTypeListener;
    TextView titleTv,sub_num_tv,add_num_tv;
    private EditText current_num_tv;
    private String title="";
    private String content="";

    /**
     * Upper limit, enforced by the text watcher on every change.
     */
    private int  purchasing;
    /**
     * Lower limit for the minus button, also used to refill an empty field.
     */
    private int  minimumPurchasing;
    /**
     * Last value accepted by the watcher or set by a button.
     */
    private  int currentNum;
    private SoftKeyBoardListener softKeyBoardListener;

    public ModifyCartNumDialog(@NonNull Context context,String title,String content,int purchasing,int minimumPurchasing, InvoiceTypeListener invoiceTypeListener) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.invoiceTypeListener = invoiceTypeListener;
        this.title=title;
        this.content=content;
        this.minimumPurchasing=minimumPurchasing;
        this.purchasing=purchasing;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_cart_layout);
      setSoftKeyBoardListener();
        titleTv=findViewById(R.id.title);
        titleTv.setText(title);
        cancel=findViewById(R.id.cancel);
        confrim=findViewById(R.id.confrim);
        sub_num_tv=findViewById(R.id.sub_num_tv);

        add_num_tv=findViewById(R.id.add_num_tv);
        current_num_tv=findViewById(R.id.current_num_tv);
        current_num_tv.setText(content);
        // content must be a decimal integer, or Integer.valueOf throws NumberFormatException while
        // the dialog is being created.
        currentNum=Integer.valueOf(content);
        current_num_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detaching before setText stops this watcher from reacting to its own edit in a
                // loop; it is attached again at the end.
                current_num_tv.removeTextChangedListener(this);
                if (!TextUtils.isEmpty(s.toString())) {
                  // Writing the parsed value back drops leading zeros, e.g. "007" becomes "7"; an
                  // empty field is left alone and currentNum keeps its last value, and digits
                  // beyond int range make valueOf throw.
                  int s2 = Integer.valueOf(s.toString());
                    // With purchasing 5, typing 8 rewrites the field to 5, sets currentNum to 5
                    // and shows the limit toast.
                    if (s2 >purchasing) {
                        current_num_tv.setText(purchasing + "");
                        currentNum=purchasing;
                        current_num_tv.setSelection(current_num_tv.getText().toString().trim().length());
                        //添加的商品数量超出限购不给添加
                        ToastUtils.toast(context,"最多只能购买"+purchasing+"件哦！");

                    } else {
                        String s3 = s2 + "";
                        current_num_tv.setText(s3);
                        currentNum=Integer.valueOf(s3);
                        current_num_tv.setSelection(s3.length());//讲光标最后放在字符串尾部
                    }
                }

                current_num_tv.addTextChangedListener(this);
            }
        });
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceTypeListener!=null){
                    // Sends the field text rather than currentNum, so an empty field arrives as an
                    // empty string.
                    invoiceTypeListener.confrim(current_num_tv.getText().toString().trim());
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceTypeListener!=null){
                    invoiceTypeListener.cancel();
                }
                dismiss();
            }
        });
        sub_num_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_num_tv.clearFocus();
                // Decrements only while currentNum is above the minimum: with minimumPurchasing 1,
                // a value of 2 becomes 1, and a value of 1 shows the toast.
                if (currentNum<minimumPurchasing+1){

                    ToastUtils.toast(context,"不能少于商品最少购买数量哦！");
                }else {
                    currentNum-- ;
                    current_num_tv.setText(""+currentNum);
                }
            }
        });
        add_num_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_num_tv.clearFocus();
                 // There is no upper check here; with purchasing 5, a press at 5 writes 6, and the
                 // watcher turns it back into 5 and shows the toast.
                 currentNum++ ;
                current_num_tv.setText(""+currentNum);
            }
        });
        //弹出键盘
        current_num_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                current_num_tv.requestFocus();
            }
        });

    }

    //监听软键盘是否被显示
    private void setSoftKeyBoardListener() {
        // The cast requires the dialog to be built with an Activity as its context.
        softKeyBoardListener = new SoftKeyBoardListener((Activity) context);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }
            @Override
            public void keyBoardHide(int height) {
                // Refills an emptied field with the minimum; this setText also runs the watcher,
                // which updates currentNum.
                if (TextUtils.isEmpty(current_num_tv.getText().toString().trim())){
                    String s=minimumPurchasing+"";
                    current_num_tv.setText(s);
                    current_num_tv.setSelection(s.length());
                }
            }
        });
    }

    public interface InvoiceTypeListener {
        void cancel();
        void confrim(String name);
    }
}
