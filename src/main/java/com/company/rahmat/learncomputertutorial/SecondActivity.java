/*
 * Shows the topic menu: a list filled from the string array R.array.topics. Tapping an entry
 * starts the screen at the same index in SCREENS. onCreate sets the layout, attaches the adapter
 * and installs the click listener, so the listener's only job is to map a position to a class and
 * start it.
 */
package com.company.rahmat.learncomputertutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SecondActivity extends AppCompatActivity {
    // The screens that the menu's entries open, in the order of R.array.topics
    private static final Class<?>[] SCREENS = {ActivityOne.class, ActivityThree.class,
            ActivityFour.class, ActivityFive.class, ActivitySix.class, ActivitySeven.class,
            ActivityEight.class, ActivityNine.class, ActivityTen.class, ActivityEleven.class,
            ActivityTwelve.class, ActivityThirteen.class, ActivityFourteen.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(ArrayAdapter.createFromResource(this, R.array.topics,
                android.R.layout.simple_list_item_1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes SCREENS directly, so the array must keep the resource's length
                // and order. A resource entry beyond SCREENS' length would throw
                // ArrayIndexOutOfBoundsException when it is tapped.
                startActivity(new Intent(SecondActivity.this, SCREENS[position]));
            }
        });
    }
}
