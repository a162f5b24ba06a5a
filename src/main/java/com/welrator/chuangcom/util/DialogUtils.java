/*
 * Shows single- and multi-choice AlertDialogs over a list of DynamicInfo items and writes the
 * user's choice back into the items' checked flags. Both dialogs take labels from getName and
 * initial state from isChecked. Edits stay pending until the positive button, which updates the
 * flags and passes the same list to SubmitCallback, while cancel only dismisses. The label array
 * and single-choice index are static fields, so they hold the values of whichever dialog was shown
 * most recently.
 */
package com.welrator.chuangcom.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welrator.chuangcom.model.hr.DynamicInfo;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    private static String[] infos;
    private static int singleSelectIndex;
    private static ArrayList<Integer> multiSelectIndex = new ArrayList<>();

    public static void showSingleChoiceDialog(Context context, List<DynamicInfo> datas, String title, SubmitCallback callback) {
        // Reset to -1 so a list with no checked item opens with nothing selected; if several items
        // are checked, the last one is preselected.
        singleSelectIndex = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        int size = datas.size();
        infos = new String[size];
        for (int i = 0; i < size; i++) {
            infos[i] = datas.get(i).getName();
            if (datas.get(i).isChecked()) {
                singleSelectIndex = i;
            }
        }
        // Captured now because singleSelectIndex changes as the user taps; it marks which item to
        // uncheck on OK.
        final int initialIndex = singleSelectIndex;

        builder.setSingleChoiceItems(infos, singleSelectIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new pick only records the index; the old item's flag is cleared on OK.
                singleSelectIndex = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With nothing selected, OK closes the dialog without calling back. For example,
                // with items A, B and C where B is checked (initialIndex 1), a tap on C makes OK
                // clear B, set C and call onSubmit with the list.
                if (singleSelectIndex != -1){
                    if (initialIndex != -1 && initialIndex != singleSelectIndex) {
                        datas.get(initialIndex).setChecked(false);
                    }
                    datas.get(singleSelectIndex).setChecked(true);
                    callback.onSubmit(datas);
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public static void showMultiChoiceDialog(Context context, List<DynamicInfo> datas, String title, SubmitCallback callback) {
        multiSelectIndex.clear();
        // A separate copy of the flags, so taps before cancel leave the items untouched; the
        // positive button copies every entry back, checked or not.
        boolean[] states = new boolean[datas.size()];
        int size = datas.size();
        infos = new String[size];
        for (int i = 0; i < size; i++) {
            infos[i] = datas.get(i).getName();
            if (datas.get(i).isChecked()) {
                states[i] = true;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMultiChoiceItems(infos, states, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Taps are recorded locally; flags change only on OK.
                states[which] = isChecked;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < size; i++) {
                    datas.get(i).setChecked(states[i]);
                }
                callback.onSubmit(datas);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public interface SubmitCallback {
        void onSubmit(List<DynamicInfo> checkList);
    }

}
