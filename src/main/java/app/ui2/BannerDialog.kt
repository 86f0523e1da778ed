package app.ui2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.norronia.mall.R
import com.norronia.mall.base.BannerData
import com.norronia.mall.databinding.DialogBannerBinding
import permission.PermissionClickHandler
import io.ralvotro.mpm.event.IMQAOnClickListener

class BannerDialog(
    val imagePath: String,
    val bannerList: List<BannerData>,
    val onBannerClick: (String) -> Any
) : DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this("", listOf(), { it })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * binding is set in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBannerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's layoutInflater with no parent. The passed inflater and
        // container are not used.
        binding = DialogBannerBinding.bind(layoutInflater.inflate(R.layout.dialog_banner, null, false))
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // -1 means MATCH_PARENT in both directions, so the dialog fills the window.
        dialog?.window?.setLayout(-1, -1)
        // ColorDrawable(-1) is opaque white, and clearing flag 2 (FLAG_DIM_BEHIND) removes the
        // dim.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(-1))
        dialog?.window?.clearFlags(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bannerAdapter = BannerAdapter(this)
        binding.bannerListview.setAdapter(bannerAdapter)
        // The count in the title is taken once, from bannerList at view creation.
        binding.bannerTitle.setText("전체보기(" + bannerList.size + ")")

        binding.bannerCloseBtn.setOnClickListener(
            IMQAOnClickListener.newInstance(PermissionClickHandler(3, this), 46)
        )

        binding.bannerView.setOnTouchListener(SwipeTouchListener(this, requireContext()))
        binding.bannerListview.setOnItemClickListener(BannerClickListener(this))
    }

    // 배너 항목을 누르면 링크로 가기 전에 닫는다
    fun dismissBanner() {
        dismiss()
    }
}
