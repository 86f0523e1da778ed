package app.recommend

import com.norronia.mall.base.RecommendProduct

/**
 * The related products of a product page (Product.recommendProduct) and what a tap on one does when
 * RelatedProductClickListener does not open the product itself.
 */
class RecommendHolder(val list: List<RecommendProduct>, val onSelect: (RecommendProduct) -> Any?) {
    companion object {
        /** The image and name of the related product last opened, set just before its page starts. */
        var selectedImage: String = ""
        var selectedName: String = ""
    }
}
