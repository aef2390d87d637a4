/*
 * Fills each view field of FindHeaderBinder.ItemHolder from the inflated header layout, and clears
 * those fields again. ButterKnife.bind, called from the ItemHolder constructor, reaches bind. For
 * each id, bind calls findRequiredView, casts the result with castView to the field's declared
 * type and assigns it straight into the holder. unbind sets the same fields to null in the same
 * order. Fields are reached directly, so they must stay non-private and in this package. Adding,
 * renaming or retyping a holder field means updating bind, unbind and the layout ids together.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;

public class FindHeaderBinder$ItemHolder$$ViewBinder<T extends FindHeaderBinder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder searches source, the holder's root view, for each id, and every pair reuses the
     * local view. A missing id makes findRequiredView throw with the quoted field description in
     * its message. The layout must therefore contain all 35 ids, or binding fails when the holder
     * is created.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgThree, "field 'imgThree'");
        // castView's return type is inferred from the field it is assigned to, so the view under
        // this id must be an ImageView. A different widget type makes castView fail with the same
        // description.
        target.imgThree = finder.castView(view, R.id.imgThree, "field 'imgThree'");
        view = finder.findRequiredView(source, R.id.txtLiveType, "field 'txtLiveType'");
        target.txtLiveType = finder.castView(view, R.id.txtLiveType, "field 'txtLiveType'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txtTeacherName, "field 'txtTeacherName'");
        target.txtTeacherName = finder.castView(view, R.id.txtTeacherName, "field 'txtTeacherName'");
        view = finder.findRequiredView(source, R.id.txtTipssss, "field 'txtTipssss'");
        target.txtTipssss = finder.castView(view, R.id.txtTipssss, "field 'txtTipssss'");
        view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
        view = finder.findRequiredView(source, R.id.imgs, "field 'imgs'");
        target.imgs = finder.castView(view, R.id.imgs, "field 'imgs'");
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
        target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
        view = finder.findRequiredView(source, R.id.txtThuncount, "field 'txtThuncount'");
        target.txtThuncount = finder.castView(view, R.id.txtThuncount, "field 'txtThuncount'");
        view = finder.findRequiredView(source, R.id.txtOldPrice, "field 'txtOldPrice'");
        target.txtOldPrice = finder.castView(view, R.id.txtOldPrice, "field 'txtOldPrice'");
        view = finder.findRequiredView(source, R.id.txtTypeTwee, "field 'txtTypeTwee'");
        target.txtTypeTwee = finder.castView(view, R.id.txtTypeTwee, "field 'txtTypeTwee'");
        view = finder.findRequiredView(source, R.id.viewsss, "field 'viewsss'");
        target.viewsss = finder.castView(view, R.id.viewsss, "field 'viewsss'");
        view = finder.findRequiredView(source, R.id.imgsTwee, "field 'imgsTwee'");
        target.imgsTwee = finder.castView(view, R.id.imgsTwee, "field 'imgsTwee'");
        view = finder.findRequiredView(source, R.id.txtLikes, "field 'txtLikes'");
        target.txtLikes = finder.castView(view, R.id.txtLikes, "field 'txtLikes'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.txtNameTwee, "field 'txtNameTwee'");
        target.txtNameTwee = finder.castView(view, R.id.txtNameTwee, "field 'txtNameTwee'");
        view = finder.findRequiredView(source, R.id.txtLabelTwee, "field 'txtLabelTwee'");
        target.txtLabelTwee = finder.castView(view, R.id.txtLabelTwee, "field 'txtLabelTwee'");
        view = finder.findRequiredView(source, R.id.txtThuncountTwee, "field 'txtThuncountTwee'");
        target.txtThuncountTwee = finder.castView(view, R.id.txtThuncountTwee, "field 'txtThuncountTwee'");
        view = finder.findRequiredView(source, R.id.imgssss, "field 'imgssss'");
        // The holder declares imgssss and imgssssTwee as TextView, so castView requires TextViews
        // under these two ids.
        target.imgssss = finder.castView(view, R.id.imgssss, "field 'imgssss'");
        view = finder.findRequiredView(source, R.id.imgssssTwee, "field 'imgssssTwee'");
        target.imgssssTwee = finder.castView(view, R.id.imgssssTwee, "field 'imgssssTwee'");
        view = finder.findRequiredView(source, R.id.txtOldPriceTwee, "field 'txtOldPriceTwee'");
        target.txtOldPriceTwee = finder.castView(view, R.id.txtOldPriceTwee, "field 'txtOldPriceTwee'");
        view = finder.findRequiredView(source, R.id.rlssss, "field 'rlssss'");
        target.rlssss = finder.castView(view, R.id.rlssss, "field 'rlssss'");
        view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
        target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
        // rlTopssss and rlTopssssTwee are the tappable containers for the second and third course
        // slots. FindHeaderBinder attaches click listeners to them and hides them when the course
        // list lacks those slots.
        view = finder.findRequiredView(source, R.id.rlTopssss, "field 'rlTopssss'");
        target.rlTopssss = finder.castView(view, R.id.rlTopssss, "field 'rlTopssss'");
        view = finder.findRequiredView(source, R.id.rlTopssssTwee, "field 'rlTopssssTwee'");
        target.rlTopssssTwee = finder.castView(view, R.id.rlTopssssTwee, "field 'rlTopssssTwee'");
        view = finder.findRequiredView(source, R.id.imgViews, "field 'imgViews'");
        target.imgViews = finder.castView(view, R.id.imgViews, "field 'imgViews'");
        view = finder.findRequiredView(source, R.id.txtPlayCount, "field 'txtPlayCount'");
        target.txtPlayCount = finder.castView(view, R.id.txtPlayCount, "field 'txtPlayCount'");
        view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
        target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
        view = finder.findRequiredView(source, R.id.rlGoLive, "field 'rlGoLive'");
        target.rlGoLive = finder.castView(view, R.id.rlGoLive, "field 'rlGoLive'");
        view = finder.findRequiredView(source, R.id.viewss, "field 'viewss'");
        // viewss is declared as a plain View, so the found view is assigned without castView, and
        // any widget type under this id is accepted.
        target.viewss = view;
        // The id card_view differs from the field name cardView; the description string quotes the
        // field, and an error message would show that string.
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        // rlTopss is the first slot's container and carries that slot's click listener.
        view = finder.findRequiredView(source, R.id.rlTopss, "field 'rlTopss'");
        target.rlTopss = finder.castView(view, R.id.rlTopss, "field 'rlTopss'");
        // rl_price and rl_priceTwee are passed to CoursePlayManager.setTextViewPrice together with
        // the second and third slots' price views.
        view = finder.findRequiredView(source, R.id.rl_price, "field 'rl_price'");
        target.rl_price = finder.castView(view, R.id.rl_price, "field 'rl_price'");
        view = finder.findRequiredView(source, R.id.rl_priceTwee, "field 'rl_priceTwee'");
        target.rl_priceTwee = finder.castView(view, R.id.rl_priceTwee, "field 'rl_priceTwee'");
    }

    /**
     * Nulls every field assigned in bind, leaving the holder with no references into the view
     * tree. Any field added to bind needs a matching line here, or it keeps its view after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.imgThree = null;
        target.txtLiveType = null;
        target.txtTitle = null;
        target.txtTeacherName = null;
        target.txtTipssss = null;
        target.txtTime = null;
        target.imgs = null;
        target.txtName = null;
        target.txtLabel = null;
        target.txtThuncount = null;
        target.txtOldPrice = null;
        target.txtTypeTwee = null;
        target.viewsss = null;
        target.imgsTwee = null;
        target.txtLikes = null;
        target.content = null;
        target.txtNameTwee = null;
        target.txtLabelTwee = null;
        target.txtThuncountTwee = null;
        target.imgssss = null;
        target.imgssssTwee = null;
        target.txtOldPriceTwee = null;
        target.rlssss = null;
        target.txtType = null;
        target.rlTopssss = null;
        target.rlTopssssTwee = null;
        target.imgViews = null;
        target.txtPlayCount = null;
        target.txtContent = null;
        target.rlGoLive = null;
        target.viewss = null;
        target.cardView = null;
        target.rlTopss = null;
        target.rl_price = null;
        target.rl_priceTwee = null;
    }
}
