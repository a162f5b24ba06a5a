/*
 * Package-private callback that receives a rotation angle in degrees and its focal point.
 */
package com.welrator.chuangcom.view.photoview;

interface OnRotateListener {
    void onRotate(float degrees, float focusX, float focusY);
}
