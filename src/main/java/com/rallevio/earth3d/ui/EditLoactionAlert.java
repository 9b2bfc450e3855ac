/*
 * Builds an alert with latitude and longitude fields, each limited by InputFilterMinMax and
 * cleared by its own close icon. setLatLng stores fallback values and fills the fields. getLat and
 * getLng read back the typed text and return the stored fallback when it does not parse.
 */
package com.rallevio.earth3d.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.rallevio.earth3d.R;

public class EditLoactionAlert extends AlertDialog.Builder {

    public EditText etLat;
    public EditText etLng;

    private EditLoactionAlert(Context context) {
        super(context);
    }

    /**
     * Fallback values for getLat and getLng; both stay 0 until setLatLng is called.
     */
    double lat;
    double lng;

    public EditLoactionAlert(Activity act) {
        super(act);
        {
            View view = act.getLayoutInflater().inflate(R.layout.alert_edit_location, null);

            // Latitude accepts -90 to 90, while longitude below is limited to -180 to 180.
            etLat = view.findViewById(R.id.et_lat);
            // InputFilter
            etLat.setFilters(new InputFilter[]{new InputFilterMinMax(-90, 90)});

            // Clears only the text and keeps the stored fallback, so getLat then returns that
            // fallback.
            view.findViewById(R.id.iv_lat_close).setOnClickListener(v -> {
                etLat.setText("");
            });

            etLng = view.findViewById(R.id.et_lng);
            etLng.setFilters(new InputFilter[]{new InputFilterMinMax(-180, 180)});

            view.findViewById(R.id.iv_lng_close).setOnClickListener(v -> {
                etLng.setText("");
            });

            this.setIcon(R.drawable.icon);
            this.setTitle("Location");
            this.setView(view);
        }
    }


    /**
     * Works once the constructor has created the fields; values are written through
     * String.valueOf, so 37.5 becomes "37.5".
     */
    public void setLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;

        etLat.setText(String.valueOf(lat));
        etLng.setText(String.valueOf(lng));
    }

    public double getLat() {
        double lat;
        try {
            // Empty text, or a lone "-" or "." that the filter lets through, fails to parse and
            // falls back to the stored latitude.
            lat = Double.parseDouble(etLat.getText().toString());
        } catch (Exception e) {
            lat = this.lat;
        }
        return lat;
    }

    public double getLng() {
        double lng;
        try {
            lng = Double.parseDouble(etLng.getText().toString());
        } catch (Exception e) {
            lng = this.lng;
        }
        return lng;
    }
}
