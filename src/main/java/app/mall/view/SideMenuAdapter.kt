/*
 * Backs a side menu list for one category type, picking recommendList, specialList, foodList or
 * lifeList from categoryList by the categoryType string. Counts and items come from the chosen
 * list, with 0 or an empty DefaultItemData for unknown types. Each row shows the item's title and
 * image; food and life rows use the first layout and hand taps to CartUpdateTask with mode 0, and
 * every other type uses the second layout with mode 1.
 */
package app.mall.view

import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.base.CategoryDataList
import com.norronia.mall.base.Const
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.databinding.ItemSidemenuType1Binding
import com.norronia.mall.databinding.ItemSidemenuType2Binding
import io.ralvotro.mpm.event.IMQAOnClickListener

class SideMenuAdapter(
    val categoryList: CategoryDataList,
    val categoryType: String,
    val clickListener: (Any?) -> Any?
) : BaseAdapter() {


    /**
     * Any exception while reading the list, such as an absent list, yields an empty menu instead
     * of a crash.
     */
    override fun getCount(): Int {
        return try {
            when (categoryType) {
                "recommend" -> categoryList.recommendList.size
                "special" -> categoryList.specialList.size
                "food" -> categoryList.foodList.size
                "life" -> categoryList.lifeList.size
                else -> 0
            }
        } catch (e: Exception) {
            0
        }

    }

    /**
     * An out-of-range position or unknown type yields an empty DefaultItemData rather than
     * throwing.
     */
    override fun getItem(position: Int): Any {
        return try {
            when (categoryType) {
                "recommend" -> categoryList.recommendList[position]
                "special" -> categoryList.specialList[position]
                "food" -> categoryList.foodList[position]
                "life" -> categoryList.lifeList[position]
                else -> DefaultItemData()
            }
        } catch (e: Exception) {
            DefaultItemData()
        }
    }

    /**
     * Ids are just positions, so they are not stable across list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Each call inflates both row layouts and returns only the one that suits the type;
        // convertView is not reused.
        val item = ItemSidemenuType1Binding
            .inflate(LayoutInflater.from(parent?.context), parent, false)
        val item2 = ItemSidemenuType2Binding
            .inflate(LayoutInflater.from(parent?.context), parent, false)

        // Unlike getItem, this lookup has no try, so a position past the list's end throws here.
        val cate_item: DefaultItemData = when (categoryType) {
            "special" -> categoryList.specialList[position]
            "food" -> categoryList.foodList[position]
            "life" -> categoryList.lifeList[position]
            "recommend" -> categoryList.recommendList[position]
            else -> DefaultItemData()
        }
        // For example, with categoryType "food" a row gets the first layout and CartUpdateTask
        // with mode 0, while "special" gets the second layout and mode 1.
        when(categoryType){
            "food","life"->{
                item.let {
                    it.itemText.text = cate_item.title
                    // The path is appended to IMAGE_URL with no added slash, and the skeleton
                    // drawable shows until the image loads.
                    Glide.with(it.itemImage.context)
                        .load(Const.IMAGE_URL + cate_item.image)
                        .placeholder(R.drawable.bg_skeleton)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(it.itemImage)

                    it.root.setOnClickListener(IMQAOnClickListener.newInstance(
                        CartUpdateTask(this,cate_item,0),74))
                    return it.root
                }
            }
            else ->{
                item2.let{
                    it.itemText.text = cate_item.title
                    Glide.with(it.itemImage.context)
                        .load(Const.IMAGE_URL + cate_item.image)
                        .placeholder(R.drawable.bg_skeleton)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(it.itemImage)
                    it.root.setOnClickListener(IMQAOnClickListener.newInstance(
                        CartUpdateTask(this,cate_item,1),86))
                    return it.root
                }
            }
        }
    }
}
