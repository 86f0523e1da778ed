/*
 * Shows a full-screen dimmed dialog of special items, split into an image grid, one standalone
 * image tile and a text list. Items are partitioned by whether they have a thumbnail. An odd last
 * image item is moved out so the grid holds an even count, and it goes into its own container.
 * Both lists feed SpecialItemAdapter instances that read imageItems, leftoverItems and startIndex
 * back from this fragment to pick the highlighted entry. Selection uses one index space: grid
 * items first, then the leftover item, then the text items.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.SpecialDialogBinding
import com.bumptech.glide.Glide
import com.norronia.mall.base.Const
import com.norronia.mall.base.SpecialDataList
import com.norronia.mall.base.log
import io.ralvotro.mpm.event.IMQAOnClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * startIndex is the selected entry in that combined index space, and -1, used by the no-argument
 * constructor, matches no entry.
 */
class SpecialDialogFragment(private val specialDataList: List<SpecialDataList>, private val startIndex: Int, @JvmField val callback: (Any?) -> Any?) :
    DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this(listOf(), -1, { it })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    lateinit var binding: SpecialDialogBinding

    val imageItems = ArrayList<SpecialDataList>() // 이미지 타입 특가
    val textItems = ArrayList<SpecialDataList>() // 텍스트 타입 특가
    /**
     * Holds at most one item, the last image item when the image count is odd, and the adapter
     * checks it to shift text positions.
     */
    @JvmField val leftoverItems = ArrayList<SpecialDataList>() // 2의 배수로 아이템 포진 시켜주기 위한 리스트

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SpecialDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, once the dialog's window exists, to stretch it to full screen over
        // a transparent background with heavy dimming.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(0.9f) // 투명도 조절
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        specialDataList.forEach { item ->
            if (!item.thumbnail.isNullOrEmpty()) {
                imageItems.add(item)
            } else {
                textItems.add(item)
            }
        }

        // 이미지 타입 특가
        if (imageItems.size % 2 == 1 && imageItems.size > 0) {
            leftoverItems.add(imageItems.last())
            imageItems.removeAt(imageItems.size - 1)
            log("imageTypeItem : ${leftoverItems}")
            log("마지막 리스트 아이템 삭제 후 imageType : ${imageItems}")
        }

        // 마지막 리스트 아이템 별도 컨테이너 처리
        if (leftoverItems.isNotEmpty()) {
            // The leftover's combined index equals the grid size after removal, so with five image
            // items, startIndex 4 selects it and loads thumbnailOn. A blank thumbnailOn falls back
            // to thumbnail.
            if (startIndex == imageItems.size && !leftoverItems[0].thumbnailOn.isNullOrEmpty()) {
                Glide.with(binding.ivBg.context)
                    .load("${Const.IMAGE_URL}/${leftoverItems[0].thumbnailOn}")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(binding.ivBg)
            } else {
                Glide.with(binding.ivBg.context)
                    .load("${Const.IMAGE_URL}/${leftoverItems[0].thumbnail}")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(binding.ivBg)
            }
            binding.tv.text = leftoverItems[0].brandNm
            binding.ivDot.visibility = if (leftoverItems[0].isNew == "Y") View.VISIBLE else View.GONE
            binding.imageContainer.visibility = View.VISIBLE
            binding.ivBg.setOnClickListener(IMQAOnClickListener.newInstance(SpecialDialogClickListener(this, 0), 81))
        } else {
            binding.imageContainer.visibility = View.GONE
        }

        binding.rv.apply {
            // Each adapter gets a fixed mode, 0 for the image grid and 1 for the text list, plus
            // the same startIndex.
            adapter = SpecialItemAdapter(this@SpecialDialogFragment, imageItems, startIndex, 0)
        }
        binding.rvTextType.apply {
            adapter = SpecialItemAdapter(this@SpecialDialogFragment, textItems, startIndex, 1)
        }
        binding.ivClose.setOnClickListener(IMQAOnClickListener.newInstance(SpecialDialogClickListener(this, 1), 94))
        binding.ivHome.setOnClickListener(IMQAOnClickListener.newInstance(SpecialDialogClickListener(this, 2), 96))
    }

}
