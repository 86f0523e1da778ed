package app.ui3;

import com.norronia.mall.R;
import com.norronia.mall.view.SpecialActivity;

/**
 * Coroutine that either requests the url into the footer image or, when there is no url, calls
 * updateLoginButtons.
 */
public final class SpecialBannerLoadCoroutine extends X5.i_2 implements d6.c_2 {
    public final String url;
    public final SpecialActivity activity;

    public SpecialBannerLoadCoroutine(String str, SpecialActivity specialActivity, V5.d_2 continuation) {
        super(2, continuation);
        this.url = str;
        this.activity = specialActivity;
    }

    @Override
    public final V5.d_2 create(Object value, V5.d_2 continuation) {
        return new SpecialBannerLoadCoroutine(this.url, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SpecialBannerLoadCoroutine specialBannerLoadCoroutine = (SpecialBannerLoadCoroutine) create((u7.x_2) scope, (V5.d_2) continuation);
        Q5.o unit = Q5.o.a;
        specialBannerLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Y3.b_2.r(result);
        String str = this.url;
        SpecialActivity specialActivity = this.activity;
        // A null or empty url skips the image request completely.
        if (str != null && str.length() != 0) {
            // The request uses R.drawable.clock_icon and ActivityVisibilityHandler kind 1, and
            // ends on footerImage.
            int initialValue = SpecialActivity.INITIAL_VALUE;
            ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) com.bumptech.glide.b_2.d(specialActivity.getBinding().footer.footerImage
                    .getContext()).m(str).d(r1.m_2.b)).p()).e(R.drawable.clock_icon)).D(new ActivityVisibilityHandler(specialActivity, 1)).C(specialActivity.getBinding().footer.footerImage);
        } else {
            specialActivity.updateLoginButtons();
        }
        return Q5.o.a;
    }
}
