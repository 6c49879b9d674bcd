package com.solrario.sketchartphotoeditor.Tusat;

class EditorInterstitialListener extends com.google.android.gms.ads.b_2 {
    final PhotoFilterFragment editor;

    EditorInterstitialListener(PhotoFilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(int errorCode) {
        super.a(errorCode);
    }

    @Override
    public void c() {
        super.c();
    }

    /**
     * d() is called on the editor's interstitial only when c() returns true. Unlike the other
     * overrides, super.d() is not called here.
     */
    @Override
    public void d() {
        if (editor.admobInterstitial.c()) {
            editor.admobInterstitial.d();
        }
    }

    @Override
    public void e() {
        super.e();
    }
}
