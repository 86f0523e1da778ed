/*
 * Shows a full-screen, dimmed dialog with the gifts of either a Product or a DealProduct.
 * onCreateView inflates and binds the layout, and onViewCreated fills the image slider, the gift
 * name and the date range from the gift list. onResume sizes and dims the window each time the
 * dialog comes back to the front. The first gift gives the name and the dates, while every gift
 * gives one slide. Taps on the background, the content container and the done text are each
 * wrapped in an IMQAOnClickListener with its own number.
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
import com.norronia.mall.R
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.Product
import com.norronia.mall.base.formatDate
import com.norronia.mall.base.log
import com.norronia.mall.databinding.DialogFreebiesBinding
import io.ralvotro.mpm.event.IMQAOnClickListener
import listeners.SliderChangeListener
import com.denzcoskun.imageslider.models.SlideModel as SlideImage

/**
 * When both are passed, product is read first, and dealProduct is used only where product gives
 * null or no gifts.
 */
class FreebiesDialogFragment(
    val product: Product? = null,
    val dealProduct: DealProduct? = null
) : DialogFragment() {

    /**
     * Runs on every resume, so the window is set to match its parent, made transparent and dimmed
     * to 0.8 each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(0.8f)
    }


    lateinit var binding: DialogFreebiesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the dialog's full-screen size comes from the window settings
        // in onResume rather than from a container.
        val view = layoutInflater.inflate(R.layout.dialog_freebies, null, false)

        binding = DialogFreebiesBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // An empty list here still reaches setImageList, which leaves the slider with no slides.
        val imagelist = if (product != null) {
            product.giftList.map { it.GIFT_IMAGE }
        } else if (dealProduct != null) {
            dealProduct.giftList.map { it.GIFT_IMAGE }
        } else {
            listOf()
        }

        log("giftImageList ${imagelist}")
        val updatedImageList = ArrayList<SlideImage>()
        imagelist.forEach { imageUrl ->
            val sliderImage = SlideImage()
            sliderImage.imageUrl = imageUrl
            sliderImage.scaleType = 2
            updatedImageList.add(sliderImage)
        }

        binding.imageSlider.setImageList(updatedImageList)

        binding.imageSlider.setItemChangeListener(
            SliderChangeListener(28, this)
        )

        // The elvis fallback also applies when product exists but its first gift has no PF_PB_NM,
        // and the text becomes null if neither source has one.
        binding.tvGiftName.text =
            product?.giftList?.getOrNull(0)?.PF_PB_NM
                ?: dealProduct?.giftList?.getOrNull(0)?.PF_PB_NM

        val startDate =
            product?.giftList?.getOrNull(0)?.PF_START_DATE
                ?: dealProduct?.giftList?.getOrNull(0)?.PF_START_DATE

        val endDate =
            product?.giftList?.getOrNull(0)?.PF_END_DATE
                ?: dealProduct?.giftList?.getOrNull(0)?.PF_END_DATE

        // Requires a first gift with both a start and an end date. Otherwise the !! throws here,
        // before any click listener is attached.
        val formattedStartDate = formatDate(startDate!!)
        val formattedEndDate = formatDate(endDate!!)
        "$formattedStartDate ~ $formattedEndDate".also { binding.tvDate.text = it }


        binding.bg.setOnClickListener(IMQAOnClickListener.newInstance(
            SimpleJobClickListener(
                this,
                0
            ), 91
        ))

        binding.container.setOnClickListener(IMQAOnClickListener.newInstance(
            BackgroundClickListener(
                0
            ), 95
        ))

        binding.tvDone.setOnClickListener(IMQAOnClickListener.newInstance(
            SimpleJobClickListener(
                this,
                1
            ), 99
        ))
    }
}
