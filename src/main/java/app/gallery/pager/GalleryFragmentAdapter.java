/*
 * Pager adapter over fragments added in order, each with its own tab title.
 */
package app.gallery.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Kept parallel with titles: an entry at index i here belongs to the title at index i there.
     */
    public final List<Fragment> fragments = new ArrayList<>();
            public final List<String> titles = new ArrayList<>();

   public GalleryFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
       }

        @Override
    public Fragment getItem(int position) {
          return fragments.get(position);
        }

       @Override
    public int getCount() {
              return fragments.size();
            }

      @Override
    public CharSequence getPageTitle(int position) {
       return titles.get(position);
      }

      /**
       * Adds the fragment and its title together so both lists stay the same length. A position at
       * or past the number of added pages throws from the list lookups.
       */
      public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
                titles.add(title);
      }
 }
