/*
 * Supplies a fixed five-page tutorial in which each position gets a hard-coded title, a two-line
 * subtitle and a background drawable, all chosen by the same position switch.
 */
package tutorial.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norronia.mall.R
import com.norronia.mall.databinding.ItemTutorialBinding

class TutorialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The page count is fixed at 5, so positions 0 to 3 get their own text and drawable and
     * position 4 takes every else branch.
     */
    override fun getItemCount(): Int = 5

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tutorial, parent, false)

        return TutorialViewHolder(
            ItemTutorialBinding.bind(
                view
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates nothing but TutorialViewHolder.
        val binding = (holder as TutorialViewHolder).binding
        val texttitle =
            when (position) {
                0 -> "추천 딜"
                1 -> "한결 Pay"
                2 -> "For you"
                3 -> "프리미엄 멤버십"
                else -> "식품 전문 쇼핑 플랫폼"
            }
        val sub =
            when (position) {
                0 -> "혜택 가득,\n매일매일 새로운 추천딜!"
                1 -> "카드 등록으로\n더 간편해진 결제"
                2 -> "내가 필요한 상품을\n바로 추천"
                3 -> "연회비 즉시 페이백\n전용혜택 Big5"
                else -> "다양한 브랜드를\n한 곳에서 바로 연결!"
            }
        with(binding) {
            tvMain.text = texttitle
            tvSub.text = sub
            when (position) {
                // The background is set on every bind, so a reused holder shows the drawable for
                // its new position; for example, position 2 pairs "For you" with tutorial03.
                0 -> iv.setBackgroundResource(R.drawable.tutorial01)
                1 -> iv.setBackgroundResource(R.drawable.tutorial02)
                2 -> iv.setBackgroundResource(R.drawable.tutorial03)
                3 -> iv.setBackgroundResource(R.drawable.tutorial04)
                else -> iv.setBackgroundResource(R.drawable.tutorial05)
            }
        }
    }
}
