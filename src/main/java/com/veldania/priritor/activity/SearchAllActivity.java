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

/**
 * Host activity for search, choosing the Green China or standard search fragment by app flavor.
 */
public class SearchAllActivity extends BaseActivity
  implements MyFragmentTabHost.TabHostCallback
{
  public static final String SEARCH_TYPE = "SearchType";
  public static final int SEARCH_TYPE_GC_MAP = 1;
  public static final int SEARCH_TYPE_NORMAL = 0;
  GCSearchMapFragment mapSearchFragment;

  /**
   * Normal search scoped to a module uuid.
   */
  public static void invoke(Context paramContext, String paramString)
  {
    Intent localIntent = new Intent(paramContext, SearchAllActivity.class);
    localIntent.putExtra("SearchModuleUuid", paramString);
    localIntent.putExtra("SearchType", 0);
    paramContext.startActivity(localIntent);
  }

  /**
   * Map search; no module uuid is passed, so the map fragment gets null.
   */
  public static void invokeGCMapSearch(Context paramContext)
  {
    Intent localIntent = new Intent(paramContext, SearchAllActivity.class);
    localIntent.putExtra("SearchType", 1);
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
    // Green China builds choose by SearchType: 0 for list search, 1 for map search, and any other
    // value leaves the container empty.
    if (AppFlavor.isGreenChina())
    {
      int i = getIntent().getIntExtra("SearchType", 0);
      if (i == 0)
      {
        GCSearchAllFragment localGCSearchAllFragment3 = GCSearchAllFragment.newInstance(getIntent().getStringExtra("SearchModuleUuid"));
        localGCSearchAllFragment3.setFromActivity(Boolean.valueOf(true));
        FragmentTransaction localFragmentTransaction2 = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction2.add(R.id.content_container, localGCSearchAllFragment3);
        localFragmentTransaction2.commit();
      }
      else if (i == 1)
      {
        // Kept in a field so onActivityResult can refresh it.
        this.mapSearchFragment = GCSearchMapFragment.newInstance(getIntent().getStringExtra("SearchModuleUuid"));
        FragmentTransaction localFragmentTransaction1 = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction1.add(R.id.content_container, this.mapSearchFragment);
        localFragmentTransaction1.commit();
      }
    }
    else
    {
      SearchAllFragment localSearchAllFragment = SearchAllFragment.newInstance(getIntent().getStringExtra("SearchModuleUuid"));
      localSearchAllFragment.setFromActivity(Boolean.valueOf(true));
      FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
      localFragmentTransaction.add(R.id.content_container, localSearchAllFragment);
      // Unlike the Green China branches, this commit goes through even after state has been saved.
      localFragmentTransaction.commitAllowingStateLoss();
    }
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Refreshes only for RESULT_OK (-1) on request 1001, and only when the map fragment exists.
    if ((paramInt2 == -1) && (paramInt1 == 1001) && (this.mapSearchFragment != null))
      this.mapSearchFragment.refresh();
  }

  @Override
  public void onBackPressed()
  {
    // Back always closes the activity, skipping fragment back-stack handling.
    finish();
  }

  @Override
  public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // Key code 4 is BACK; only the first, non-repeated key-up closes the activity.
    if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
      bool = true;
    }
    else
    {
      bool = super.onKeyUp(paramInt, paramKeyEvent);
    }
    return bool;
  }

  /**
   * The tab host callbacks do nothing here, and checkLogin always returns false.
   */
  public void setCurrentTabByTag(String paramString)
  {
  }

  public void setCurrentTabByIndex(int paramInt)
  {
  }

  @Override
  public void setTabViewBageTips(int paramInt1, int paramInt2)
  {
  }

  @Override
  public boolean checkLogin(String paramString)
  {
    return false;
  }
}
