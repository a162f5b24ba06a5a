/*
 * Popup that collects a name and a phone number and passes them to the caller as one string. The
 * constructor inflates the layout into the inherited view, binds the two input fields and two
 * click targets through ButterKnife, then calls the inherited setViw; both clicks arrive in
 * onViewClicked, which switches on the view id.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.ToastUtils;

public class AddPeopleDialog extends BasePopupWindow {
    @BindView(R.id.edt_add_people_name)
    EditText edtAddPeopleName;
    @BindView(R.id.edt_add_people_phone)
    EditText edtAddPeoplePhone;
    private Context mContext;

    public AddPeopleDialog(Context context, onSubmitListener onSubmit) {
        super(context);
        this.mContext = context;
        this.onSubmit = onSubmit;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation has to happen before ButterKnife.bind, because binding looks up the ids inside
        // this view.
        view = inflater.inflate(R.layout.dialog_add_people, null);
        ButterKnife.bind(this, view);
        setViw();
    }

    @OnClick({R.id.btn_confirm_add, R.id.ib_add_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_add:
                String name = edtAddPeopleName.getText().toString().trim();
                String phone = edtAddPeoplePhone.getText().toString().trim();
                // Both values are trimmed first, so whitespace-only input counts as empty; a toast
                // is shown and the popup stays open.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)){
                    ToastUtils.toast(mContext, "姓名和手机号不能为空");
                    return;
                }
                // The name and phone are joined with one space: name "Li" and phone "138" give "Li
                // 138". The popup is not dismissed here.
                onSubmit.onSubmit(name+" "+phone);
                break;
            case R.id.ib_add_close:
                dismiss();
                break;
            default:
                break;
        }
    }

}
