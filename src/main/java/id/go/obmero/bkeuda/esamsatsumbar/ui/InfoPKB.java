/*
 * Form for checking a vehicle by plate. The user types the number part and the region code into
 * two fields, and either the search key on the second field or the button calls cek. cek hides the
 * keyboard, builds the full plate with a fixed "BA" prefix and starts a new ReqPKB, which then
 * shows the result or an error.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import id.go.obmero.bkeuda.esamsatsumbar.R;
import id.go.obmero.bkeuda.esamsatsumbar.lib.ReqPKB;

public class InfoPKB extends Fragment {
    EditText NoPlat;
    EditText KdWil;
    Button btn;
    /**
     * The root view is kept so cek can use its window token to hide the keyboard.
     */
    View v;
    InputMethodManager imm;

    public InfoPKB() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_info_pkb, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        NoPlat = v.findViewById(R.id.eNoPlat);
        KdWil =v.findViewById(R.id.eKdWil);
        imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        this.v = v;
        NoPlat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus moves on whenever the text is exactly four characters long: after typing
                // "1234", and also after deleting back down to four.
                if (s.length() == 4) {
                    KdWil.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        KdWil.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other keyboard actions keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    cek();
                    return true;
                }
                return false;
            }
        });
        btn = v.findViewById(R.id.btnProses);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cek();
            }
        });
    }

    private void cek(){
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // The parts are joined with single spaces, so "1234" and "XY" give "BA 1234 XY"; empty
        // fields still leave both spaces.
        String tnkb = "BA "+NoPlat.getText()+" "+KdWil.getText();
        // A new task is made on each press, since an AsyncTask can be executed only once.
        ReqPKB pkb = new ReqPKB(getActivity());
        try {
            pkb.execute(tnkb);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
