package com.norronia.mall.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.binding.PhotoReviewDetailBinding
import app.mall.view.TitledFragmentAdapter
import app.ui2.MultiCaseCallback1
import app.ui3.PhotoReviewNavListener
import com.norronia.mall.R
import com.norronia.mall.viewmodel.SubViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 포토후기 상세: one photo review (extras "pid", "pb_com_cd", "position", "endNum"; "no" hides the
 * product row) with its images in a pager, its stars, date, writer and text
 * (MultiCaseCallback1 kind 2 fills them from the fetched page of reviews).
 */
@AndroidEntryPoint
class PhotoReviewDetailActivity : HiltActivity(6) {

    /** activity_photo_review_detail's views, as ViewBindingFactory kind 5 builds them. */
    val binding: PhotoReviewDetailBinding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_photo_review_detail, null, false)
        fun <T : View> v(id: Int): T = root.findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        PhotoReviewDetailBinding(root as LinearLayout, v(R.id.btn_all), v(R.id.btn_close), v(R.id.btn_next), v(R.id.btn_previous),
            v(R.id.container_img), v(R.id.iv_best), v(R.id.iv_star1), v(R.id.iv_star2), v(R.id.iv_star3), v(R.id.iv_star4), v(R.id.iv_star5),
            v(R.id.line), v(R.id.tv_contents), v(R.id.tv_date), v(R.id.tv_name), v(R.id.vp))
    }
    val viewModel: SubViewModel by viewModels()
    var adapter: TitledFragmentAdapter? = null
    val viewPagerAdapter: TitledFragmentAdapter get() = adapter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener(PhotoReviewNavListener(this, 0))
        val pid = intent.getStringExtra("pid") ?: ""
        val pbComCd = intent.getStringExtra("pb_com_cd") ?: ""
        val endNum = intent.getIntExtra("endNum", 30)
        viewModel.loadReviews(pid, pbComCd, 0, endNum, MultiCaseCallback1(2, this))
    }

    /** Fills the first [count] stars of five. */
    fun setStarRating(count: Int) {
        listOf<ImageView>(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5).forEachIndexed { i, star ->
            star.isSelected = i < count
        }
    }
}
