/*
 * Shows recommended planets in a RecyclerView from planetList, which callers fill and then notify;
 * each bind writes the row's adapter position back into its RecommendPlanetInfo, picks an image by
 * that position and shows oneLabelName.
 */
package app.guide.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.health2.R
import com.dordetro.jue.been.RecommendPlanetInfo
import com.dordetro.jue.databinding.ItemRecommendPlanetBinding

class PlanetAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val planetList = ArrayList<RecommendPlanetInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ItemRecommendPlanetBinding.inflate(layoutInflater, parent, false)
        return PlanetViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return planetList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val planetViewHolder = holder as PlanetViewHolder
        val planetInfo = planetList[position]
        // The stored value is the holder's adapter position, which can differ from the list index
        // while adapter changes are still pending.
        planetInfo.position = planetViewHolder.adapterPosition

        // Only the first two positions get their own image and every later one shares the third,
        // so four planets show images 1, 2, 3 and 3.
        when (planetInfo.position) {
            0 -> {
                planetViewHolder.binding.ivPlanet.setImageResource(R.drawable.ic_recommend_planet1)
            }

            1 -> {
                planetViewHolder.binding.ivPlanet.setImageResource(R.drawable.ic_recommend_planet2)
            }

            else -> {
                planetViewHolder.binding.ivPlanet.setImageResource(R.drawable.ic_recommend_planet3)
            }
        }
        planetViewHolder.binding.tvPlanetName.text = planetInfo.oneLabelName
    }

    private inner class PlanetViewHolder(
        val binding: ItemRecommendPlanetBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
