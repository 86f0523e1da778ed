/*
 * Shows one photo-review image, loaded with Glide from Const.IMAGE_URL followed by the path and
 * file name kept in the fragment arguments. onCreate, onCreateView, onStart and onResume are each
 * wrapped in IMQA startFragmentRender and endFragmentRender calls that share the current uuid.
 * onCreateView builds the binding by hand, and onViewCreated then uses it to fill the image view.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.base.Const
import app.binding.PhotoReviewImageBinding
import io.ralvotro.mpm.IMQAMpmAgent
import androidx.viewbinding.ViewBindings
import java.util.UUID
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.os.bundleOf

class PhotoReviewImageFragment() : Fragment() {
    // The image's path and name ride in the arguments, so that the copy the system re-creates after a rotation or a process restore shows the same image.
    constructor(pcWebPath: String, pcImg: String) : this() { arguments = bundleOf("pcWebPath" to pcWebPath, "pcImg" to pcImg) }
    /**
     * Reads the arguments on every access. A fragment made with the no-argument constructor and no
     * arguments throws IllegalStateException. A missing key throws NullPointerException.
     */
    val pcWebPath: String get() = requireArguments().getString("pcWebPath")!!
    val pcImg: String get() = requireArguments().getString("pcImg")!!

    /**
     * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PhotoReviewImageBinding
    /**
     * Ties each start/end pair of render reports together. It is replaced after onResume.
     */
    var uuid = UUID.randomUUID().toString()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The class name with dots turned to slashes gives a tag such as
        // "app/ui3/PhotoReviewImageFragment".
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .startFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onCreate", uuid)
        super.onCreate(savedInstanceState)
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .endFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onCreate", uuid)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .startFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onCreateView", uuid)
        // With a null parent, the root's layout_ attributes from XML are not applied when it is
        // inflated.
        val root: View = inflater.inflate(R.layout.fragment_photo_review_image_view_page, null, false)
        val iv = ViewBindings.findChildViewById(root, R.id.iv) as ImageView?
        if (iv == null) {
            // Throws if the layout has no view with id iv, naming the missing resource in the
            // message.
            val resourceName = root.getResources().getResourceName(R.id.iv)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        binding = PhotoReviewImageBinding(root as FrameLayout, iv)
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .endFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onCreateView", uuid)
        return root
    }

    override fun onResume() {
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .startFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onResume", uuid)
        super.onResume()
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .endFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onResume", uuid)
        // The first onCreate to onResume pass shares one id. A later onStart/onResume pair, for
        // example after returning from the background, reports under the new one.
        uuid = UUID.randomUUID().toString()
    }

    override fun onStart() {
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .startFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onStart", uuid)
        super.onStart()
        IMQAMpmAgent.getInstance().setActivityContext(context)
            .endFragmentRender(PhotoReviewImageFragment::class.java.name.replace(".", "/"), "onStart", uuid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL is plain concatenation, so pcWebPath must end with a separator. For example,
        // "review/" plus "1.jpg" gives IMAGE_URL/review/1.jpg. DiskCacheStrategy.NONE keeps
        // nothing on disk.
        Glide.with(this).load("${Const.IMAGE_URL}/$pcWebPath$pcImg").diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
            .into(binding.iv)
    }
}
