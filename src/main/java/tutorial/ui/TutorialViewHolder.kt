/*
 * Keeps the tutorial item binding so a page's views need no lookups.
 */
package tutorial.ui

import androidx.recyclerview.widget.RecyclerView
import com.norronia.mall.databinding.ItemTutorialBinding

class TutorialViewHolder(val binding: ItemTutorialBinding) : RecyclerView.ViewHolder(binding.root)
