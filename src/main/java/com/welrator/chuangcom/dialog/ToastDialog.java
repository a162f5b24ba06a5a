/*
 * Confirm-or-cancel dialog built on android.app.Dialog with the transparentFrameWindowStyle theme.
 * The constructor only stores the title, the content and the listener. onCreate, which runs when
 * the dialog is first created, inflates dialog_toast_layout, fills the two texts and wires both
 * buttons. Each button calls its listener method when a listener was given, then dismisses.
 */
package com.welrator.chuangcom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrator.chuangcom.R;

public class ToastDialog extends Dialog {

    Button cancel;
    Button confrim;
    TextView titleTv;
    TextView contentTv;

    /**
     * Both default to empty text; the constructor overwrites them and onCreate passes them to the
     * TextViews.
     */
    private String title = "";
    private String content = "";
    InvoiceTypeListener invoiceTypeListener;
    Context context;

    public ToastDialog(@NonNull Context context, String title, String content, InvoiceTypeListener invoiceTypeListener) {
        super(context, R.style.transparentFrameWindowStyle);

        this.context = context;
        this.invoiceTypeListener = invoiceTypeListener;

        // The views do not exist yet at this point, so the texts are applied in onCreate.
        this.title = title;
        this.content = content;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_layout);
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(title);
        contentTv = (TextView) findViewById(R.id.content);
        contentTv.setText(content);
        cancel = (Button) findViewById(R.id.cancel);
        confrim = (Button) findViewById(R.id.confrim);

        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the dialog still closes.
                if (invoiceTypeListener != null) {
                    invoiceTypeListener.confrim();
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceTypeListener != null) {
                    invoiceTypeListener.cancel();
                }
                dismiss();
            }
        });

    }

    /**
     * Callbacks for the two buttons; each one is called before the dialog dismisses.
     */
    public interface InvoiceTypeListener {
        public void confrim();

        public void cancel();
    }
}
