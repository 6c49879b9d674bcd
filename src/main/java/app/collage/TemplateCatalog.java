/*
 * Builds the static lists of drawable resource ids that other classes read: frame templates, shape
 * thumbnails and collage thumbnails. The constructor fills all three, replacing any earlier lists,
 * so each new instance resets this shared state. Templates come from 40 numbered triples, while
 * shapes and collages come from the two 15-entry arrays in their declared order. loadThumbnails is
 * public and may run again on its own, rebuilding shapes and collages without touching templates.
 */
package app.collage;

import android.content.Context;

import com.solrario.sketchartphotoeditor.R;

import java.util.ArrayList;

import app.photo.collage.model.FrameItem;
import app.photo.collage.model.ThumbnailItem;

public class TemplateCatalog {
    Context context;
    /**
     * These static lists stay null until a TemplateCatalog is constructed, so readers must not use
     * them before that.
     */
    public static ArrayList<ThumbnailItem> collages;
    public static ArrayList<FrameItem> templates;
    public static ArrayList<ThumbnailItem> shapes;


    /**
     * Array order sets list order: shapes.get(0) wraps shape1 and shapes.get(14) wraps shape15.
     */
    int[] shapeIds = {
            R.drawable.shape1,R.drawable.shape2,R.drawable.shape3,R.drawable.shape4,R.drawable.shape5,
            R.drawable.shape6,R.drawable.shape7,R.drawable.shape8,R.drawable.shape9,R.drawable.shape10,
            R.drawable.shape11,R.drawable.shape12,R.drawable.shape13,R.drawable.shape14,R.drawable.shape15
    };

    /**
     * Holds 15 ids, so collages gets 15 items, with collages.get(i) wrapping collage_(i+1).
     */
    int[] collageIds ={
            R.drawable.collage_1,R.drawable.collage_2,R.drawable.collage_3,R.drawable.collage_4,R.drawable.collage_5,
            R.drawable.collage_6,R.drawable.collage_7,R.drawable.collage_8,R.drawable.collage_9,R.drawable.collage_10,
            R.drawable.collage_11,R.drawable.collage_12,R.drawable.collage_13,R.drawable.collage_14,R.drawable.collage_15
    };

    /**
     * Templates load before thumbnails. The two steps share no data, so their order does not
     * affect the result.
     */
    public TemplateCatalog(Context context) {
        this.context = context;
        loadTemplates();
        loadThumbnails();
    }

    /**
     * Each FrameItem takes the p, f and m drawables with the same number, and list index i holds
     * number i+1. For example, templates.get(0) holds p1, f1 and m1, and templates.get(39) holds
     * p40, f40 and m40.
     */
    private void loadTemplates() {
        // A fresh list is assigned rather than cleared, so a caller still holding the old list
        // keeps its old contents.
        templates = new ArrayList<>();

        templates.add(new FrameItem(R.drawable.p1,R.drawable.f1,R.drawable.m1));
        templates.add(new FrameItem(R.drawable.p2,R.drawable.f2,R.drawable.m2));
        templates.add(new FrameItem(R.drawable.p3,R.drawable.f3,R.drawable.m3));
        templates.add(new FrameItem(R.drawable.p4,R.drawable.f4,R.drawable.m4));
        templates.add(new FrameItem(R.drawable.p5,R.drawable.f5,R.drawable.m5));
        templates.add(new FrameItem(R.drawable.p6,R.drawable.f6,R.drawable.m6));
        templates.add(new FrameItem(R.drawable.p7,R.drawable.f7,R.drawable.m7));
        templates.add(new FrameItem(R.drawable.p8,R.drawable.f8,R.drawable.m8));
        templates.add(new FrameItem(R.drawable.p9,R.drawable.f9,R.drawable.m9));
        templates.add(new FrameItem(R.drawable.p10,R.drawable.f10,R.drawable.m10));
        templates.add(new FrameItem(R.drawable.p11,R.drawable.f11,R.drawable.m11));
        templates.add(new FrameItem(R.drawable.p12,R.drawable.f12,R.drawable.m12));
        templates.add(new FrameItem(R.drawable.p13,R.drawable.f13,R.drawable.m13));
        templates.add(new FrameItem(R.drawable.p14,R.drawable.f14,R.drawable.m14));
        templates.add(new FrameItem(R.drawable.p15,R.drawable.f15,R.drawable.m15));
        templates.add(new FrameItem(R.drawable.p16,R.drawable.f16,R.drawable.m16));
        templates.add(new FrameItem(R.drawable.p17,R.drawable.f17,R.drawable.m17));
        templates.add(new FrameItem(R.drawable.p18,R.drawable.f18,R.drawable.m18));
        templates.add(new FrameItem(R.drawable.p19,R.drawable.f19,R.drawable.m19));
        templates.add(new FrameItem(R.drawable.p20,R.drawable.f20,R.drawable.m20));
        templates.add(new FrameItem(R.drawable.p21,R.drawable.f21,R.drawable.m21));
        templates.add(new FrameItem(R.drawable.p22,R.drawable.f22,R.drawable.m22));
        templates.add(new FrameItem(R.drawable.p23,R.drawable.f23,R.drawable.m23));
        templates.add(new FrameItem(R.drawable.p24,R.drawable.f24,R.drawable.m24));
        templates.add(new FrameItem(R.drawable.p25,R.drawable.f25,R.drawable.m25));
        templates.add(new FrameItem(R.drawable.p26,R.drawable.f26,R.drawable.m26));
        templates.add(new FrameItem(R.drawable.p27,R.drawable.f27,R.drawable.m27));
        templates.add(new FrameItem(R.drawable.p28,R.drawable.f28,R.drawable.m28));
        templates.add(new FrameItem(R.drawable.p29,R.drawable.f29,R.drawable.m29));
        templates.add(new FrameItem(R.drawable.p30,R.drawable.f30,R.drawable.m30));
        templates.add(new FrameItem(R.drawable.p31,R.drawable.f31,R.drawable.m31));
        templates.add(new FrameItem(R.drawable.p32,R.drawable.f32,R.drawable.m32));
        templates.add(new FrameItem(R.drawable.p33,R.drawable.f33,R.drawable.m33));
        templates.add(new FrameItem(R.drawable.p34,R.drawable.f34,R.drawable.m34));
        templates.add(new FrameItem(R.drawable.p35,R.drawable.f35,R.drawable.m35));
        templates.add(new FrameItem(R.drawable.p36,R.drawable.f36,R.drawable.m36));
        templates.add(new FrameItem(R.drawable.p37,R.drawable.f37,R.drawable.m37));
        templates.add(new FrameItem(R.drawable.p38,R.drawable.f38,R.drawable.m38));
        templates.add(new FrameItem(R.drawable.p39,R.drawable.f39,R.drawable.m39));
        templates.add(new FrameItem(R.drawable.p40,R.drawable.f40,R.drawable.m40));
    }

    /**
     * Both lists are created anew before filling, so calling this twice still leaves 15 items in
     * each list, not 30.
     */
    public void loadThumbnails() {

        shapes = new ArrayList<>();
        collages = new ArrayList<>();

        // Adds one ThumbnailItem per id.
        for (int id : shapeIds)
            shapes.add(new ThumbnailItem(id));

        for (int id : collageIds)
            collages.add(new ThumbnailItem(id));

    }
}
