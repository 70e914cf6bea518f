/*
 * Opens a community page: invoke packs the community's data into Intent extras under snake_case
 * keys and starts the activity, whose onCreate, after the base setup, shows those extras through
 * showExtras.
 */
package com.priritor.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * A community's page; shows the community it was opened with.
 */
public class BusinessCommunityActivity extends BaseActivity {
    public static void invoke(Context context, String openOrg, String orgLogo, String orgName, String orgAlias,
                              String coinName, int coinNum, int joinType) {
        Intent intent = new Intent(context, BusinessCommunityActivity.class);
        intent.putExtra("open_org", openOrg);
        intent.putExtra("org_logo", orgLogo);
        intent.putExtra("org_name", orgName);
        intent.putExtra("org_alias", orgAlias);
        intent.putExtra("coin_name", coinName);
        intent.putExtra("coin_num", coinNum);
        intent.putExtra("join_type", joinType);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // a new task, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
