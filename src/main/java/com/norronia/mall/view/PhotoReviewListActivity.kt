package com.norronia.mall.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import app.mall.view.PhotoBrandAdapter
import app.ui3.ActivityActionCallback
import app.ui3.PhotoReviewResponseHandler
import app.ui3.PhotoReviewScrollListener
import com.norronia.mall.R
import com.norronia.mall.base.PhotoReview
import com.norronia.mall.viewmodel.SubViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 포토후기 전체보기: the product's photo reviews (extras "pid", "pb_com_cd") in a grid, 30 a page,
 * the next page asked for at the end of the list (PhotoReviewScrollListener); a review opens
 * PhotoReviewDetailActivity at its position.
 */
@AndroidEntryPoint
class PhotoReviewListActivity : HiltActivity(7) {
    /** activity_photo_review_list's views, as ViewBindingFactory kind 6 builds them. */
    val binding: Lazy<ListBinding> = lazy {
        val root = layoutInflater.inflate(R.layout.activity_photo_review_list, null, false)
        fun <T : View> v(id: Int): T = root.findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        ListBinding(root as LinearLayout, v<ImageButton>(R.id.btn_close), v<RecyclerView>(R.id.recyclerGridView), v<TextView>(R.id.tv_title))
    }
    val viewModel: SubViewModel by viewModels()
    var list: List<PhotoReview> = emptyList()
    lateinit var photoAdapter: PhotoBrandAdapter
    val layoutManager by lazy { GridLayoutManager(this, 3) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        val pid = intent.getStringExtra("pid") ?: ""
        val pbComCd = intent.getStringExtra("pb_com_cd") ?: ""
        // A tapped review (its position) opens the detail screen.
        photoAdapter = PhotoBrandAdapter(ActivityActionCallback(this, pbComCd, pid, 1))
        binding.value.button.setOnClickListener { finish() }
        binding.value.recyclerView.addOnScrollListener(PhotoReviewScrollListener(binding.value.recyclerView, this, pid, pbComCd))
        viewModel.page = 0
        viewModel.offset = 30
        viewModel.endNum = 30
        viewModel.loadReviews(pid, pbComCd, viewModel.page, viewModel.offset, PhotoReviewResponseHandler(this, 0))
    }
}
