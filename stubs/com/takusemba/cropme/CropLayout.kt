// Stand-in for CropMe (com.takusemba.cropme.CropLayout), which no registry serves: a FrameLayout that shows an
// image (setUri) under a square frame in its middle (80% of its shorter side); the user drags and pinches the
// image under the frame, and crop() hands the part of the image inside the frame, as a Bitmap, to the
// OnCropListeners. isOffFrame() tells whether the image leaves part of the frame uncovered. Inflatable from XML.
package com.takusemba.cropme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import android.widget.ImageView
import java.io.BufferedInputStream
import java.io.FileInputStream

class CropLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.MATRIX }
    private val listeners = ArrayList<OnCropListener>()
    private val imageMatrix = Matrix()
    private val frame = RectF()
    private var bitmap: Bitmap? = null
    private var lastX = 0f
    private var lastY = 0f
    private val shade = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val border = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            imageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            showMatrix()
            return true
        }
    })

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setWillNotDraw(false)
    }

    /** Shows the image at [uri]: a content Uri, or a file path or file Uri. */
    fun setUri(uri: Uri) {
        val open = {
            if (uri.scheme == null || uri.scheme == "file") FileInputStream(uri.path) else context.contentResolver.openInputStream(uri)
        }
        val decoded = try {
            decodeSampled { opts -> open()?.let { BufferedInputStream(it) }?.use { BitmapFactory.decodeStream(it, null, opts) } }
        } catch (e: Exception) {
            null
        }
        bitmap = decoded
        imageView.setImageBitmap(decoded)
        fitImage()
    }

    fun addOnCropListener(listener: OnCropListener) {
        listeners.add(listener)
    }

    /** True when the image does not cover the whole frame (or there is no image). */
    fun isOffFrame(): Boolean {
        val image = imageBounds() ?: return true
        image.inset(-0.5f, -0.5f) // rounding of the scaled edges
        return !image.contains(frame)
    }

    /** Crops the image to the frame and hands the Bitmap to the listeners (or why it could not). */
    fun crop() {
        val source = bitmap
        val result: Any = when {
            source == null -> IllegalStateException("no image to crop")
            frame.width() < 1f || frame.height() < 1f -> IllegalStateException("the layout has no size yet")
            else -> try {
                val out = Bitmap.createBitmap(frame.width().toInt(), frame.height().toInt(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(out)
                canvas.translate(-frame.left, -frame.top)
                canvas.drawBitmap(source, imageMatrix, Paint(Paint.FILTER_BITMAP_FLAG))
                out
            } catch (e: Exception) {
                e
            }
        }
        listeners.toList().forEach { listener ->
            if (result is Bitmap) listener.onSuccess(result) else listener.onFailure(result as Exception)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = minOf(w, h) * FRAME_RATIO
        frame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f)
        fitImage()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = bitmap != null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return super.onTouchEvent(event)
        scaler.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaler.isInProgress && event.pointerCount == 1) {
                imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                showMatrix()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest)
                lastY = event.getY(rest)
            }
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (frame.isEmpty) return
        val outside = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(frame, Path.Direction.CCW)
        }
        canvas.drawPath(outside, shade)
        canvas.drawRect(frame, border)
    }

    /** Scales the image so that it just covers the frame, centred on it. */
    private fun fitImage() {
        val source = bitmap
        imageMatrix.reset()
        if (source != null && !frame.isEmpty) {
            val scale = maxOf(frame.width() / source.width, frame.height() / source.height)
            imageMatrix.postScale(scale, scale)
            imageMatrix.postTranslate(
                frame.centerX() - source.width * scale / 2f,
                frame.centerY() - source.height * scale / 2f
            )
        }
        showMatrix()
    }

    private fun showMatrix() {
        imageView.imageMatrix = Matrix(imageMatrix)
        imageView.invalidate()
        invalidate()
    }

    private fun imageBounds(): RectF? {
        val source = bitmap ?: return null
        return RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()).also { imageMatrix.mapRect(it) }
    }

    /** Decodes at a size no larger than MAX_SIDE on either side. */
    private fun decodeSampled(decode: (BitmapFactory.Options) -> Bitmap?): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(bounds)
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        return decode(BitmapFactory.Options().apply { inSampleSize = sample })
    }

    private companion object {
        const val FRAME_RATIO = 0.8f
        const val MAX_SIDE = 2048
    }
}
