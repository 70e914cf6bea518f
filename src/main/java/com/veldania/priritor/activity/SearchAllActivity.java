/*
 * Hosts one search fragment in content_container, picked by the app flavor and the "SearchType"
 * extra. invoke starts a normal search for a module uuid, and invokeGCMapSearch starts a map
 * search with no uuid. onCreate adds the fragment only on first creation; after a restore it takes
 * back what the fragment manager brought back. The map fragment is kept in a field so
 * onActivityResult can refresh it, and back simply finishes the activity.
 */
package com.veldania.priritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.veldania.priritor.GreenChina.fragments.GCSearchAllFragment;
import com.veldania.priritor.GreenChina.fragments.GCSearchMapFragment;
import com.veldania.priritor.R;
import com.veldania.priritor.bases.BaseActivity;
import com.veldania.priritor.fragment.MyFragmentTabHost;
import com.veldania.priritor.fragment.SearchAllFragment;

import flavor.AppFlavor;

public class SearchAllActivity extends BaseActivity
  implements MyFragmentTabHost.TabHostCallback
{
  /**
   * Intent extra key whose value is one of the two constants below.
   */
  public static final String SEARCH_TYPE = "SearchType";
  public static final int SEARCH_TYPE_GC_MAP = 1;
  public static final int SEARCH_TYPE_NORMAL = 0;
  /**
   * Set only when a map search fragment is added or restored; null otherwise, which
   * onActivityResult checks.
   */
  GCSearchMapFragment mapSearchFragment;

  public static void invoke(Context paramContext, String moduleUuid)
  {
    Intent localIntent = new Intent(paramContext, SearchAllActivity.class);
    localIntent.putExtra("SearchModuleUuid", moduleUuid);
    localIntent.putExtra(SEARCH_TYPE, SEARCH_TYPE_NORMAL);
    paramContext.startActivity(localIntent);
  }

  /**
   * No "SearchModuleUuid" extra is put here, so getStringExtra in onCreate hands the map fragment
   * null.
   */
  public static void invokeGCMapSearch(Context paramContext)
  {
    Intent localIntent = new Intent(paramContext, SearchAllActivity.class);
    localIntent.putExtra(SEARCH_TYPE, SEARCH_TYPE_GC_MAP);
    paramContext.startActivity(localIntent);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_search_all);
    // Made again with saved state, the fragment manager brings back the fragment added before; it
    // gets back what it was handed here, and no second one is added.
    if (paramBundle != null)
    {
      Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content_container);
      if (restored instanceof GCSearchMapFragment)
        this.mapSearchFragment = (GCSearchMapFragment)restored;
      else if (restored instanceof SearchAllFragment)
        ((SearchAllFragment)restored).setFromActivity(Boolean.valueOf(true));
      return;
    }
    if (AppFlavor.isGreenChina())
    {
      // A missing extra reads as SEARCH_TYPE_NORMAL; a value other than 0 or 1 adds no fragment at
      // all.
      int searchType = getIntent().getIntExtra(SEARCH_TYPE, SEARCH_TYPE_NORMAL);
      if (searchType == SEARCH_TYPE_NORMAL)
      {
        // Marked as opened from this activity, as the restore path above does for
        // SearchAllFragment.
        GCSearchAllFragment localGCSearchAllFragment = GCSearchAllFragment.newInstance(getIntent().getStringExtra("SearchModuleUuid"));
        localGCSearchAllFragment.setFromActivity(Boolean.valueOf(true));
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.add(R.id.content_container, localGCSearchAllFragment);
        localFragmentTransaction.commit();
      }
      else if (searchType == SEARCH_TYPE_GC_MAP)
      {
        this.mapSearchFragment = GCSearchMapFragment.newInstance(getIntent().getStringExtra("SearchModuleUuid"));
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.add(R.id.content_container, this.mapSearchFragment);
        localFragmentTransaction.commit();
      }
    }
    else
    {
      // Outside the GreenChina flavor the search type is ignored, so even invokeGCMapSearch opens
      // a SearchAllFragment with a null uuid.
      SearchAllFragment localSearchAllFragment = SearchAllFragment.newInstance(getIntent().getStringExtra("SearchModuleUuid"));
      localSearchAllFragment.setFromActivity(Boolean.valueOf(true));
      FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
      localFragmentTransaction.add(R.id.content_container, localSearchAllFragment);
      // Unlike the branches above, this commits even if the activity state has already been saved,
      // where commit() would throw.
      localFragmentTransaction.commitAllowingStateLoss();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Refreshes only for RESULT_OK on request 1001, and only when the map fragment exists.
    if ((resultCode == RESULT_OK) && (requestCode == 1001) && (this.mapSearchFragment != null))
      this.mapSearchFragment.refresh();
  }

  @Override
  public void onBackPressed()
  {
    // Finishes directly rather than calling super, so there is no fragment back stack step before
    // the activity closes.
    finish();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    boolean handled;
    // Only the first, non-repeated key-up of BACK closes the activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
      handled = true;
    }
    else
    {
      handled = super.onKeyUp(keyCode, event);
    }
    return handled;
  }

  /**
   * The tab host callbacks do nothing in this activity, which shows a single fragment with no
   * tabs.
   */
  public void setCurrentTabByTag(String tag)
  {
  }

  public void setCurrentTabByIndex(int index)
  {
  }

  @Override
  public void setTabViewBadgeTips(int index, int count)
  {
  }

  @Override
  public boolean checkLogin(String tag)
  {
    // Returns false for every tag.
    return false;
  }
}
