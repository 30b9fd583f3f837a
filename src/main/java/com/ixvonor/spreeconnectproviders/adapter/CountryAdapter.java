/*
 * Supplies country rows to a spinner-style widget from a list of Country objects. The closed view
 * shows only the country name, while each drop-down entry shows both the name and
 * getCountryCodeStr(). Both views inflate the same item_country_drop layout and reuse convertView
 * when one is passed in.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.model.Country;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<Country> {
    /**
     * The initial empty list is replaced in the constructor by the same list handed to the
     * superclass, so both read one shared list.
     */
    ArrayList<Country> list = new ArrayList<>();
    Context context;
    private LayoutInflater mLayoutInflater;

    public CountryAdapter(Context context, ArrayList<Country> list) {

        // The resource id is 0 because both view methods are overridden and inflate their own
        // layout.
        super(context, 0, list);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.list = list;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates only when no recycled view is given; otherwise the existing row is rewritten in
        // place.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_country_drop, parent, false);
        }
        // Unlike getDropDownView, there is no null check here, so a null entry in the list would
        // fail at getName().
        Country currentItem = list.get(position);
        TextView id = convertView.findViewById(R.id.country_name);
        id.setText(currentItem.getName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_country_drop, parent, false);
        }
        TextView id = convertView.
                findViewById(R.id.country_name);
        TextView cnt_code = convertView.findViewById(R.id.country_code);
        Country currentItem = list.get(position);

        // A null entry leaves the recycled row's earlier text in place rather than clearing it.
        if (currentItem != null) {
            id.setText(currentItem.getName());
            cnt_code.setText(currentItem.getCountryCodeStr());

        }
        return convertView;
    }
}
