/*
 * Shows one category's analysis results as a plain list. onCreateView inflates the layout and
 * looks up that category's analyzer in the app-wide registry. It casts the analyzer to T and has
 * the subclass fill itemList in loadData, then binds the list through an ItemListAdapter. loadData
 * has to set itemList before the adapter is created from it.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ItemListAdapter;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

public abstract class BaseResultsFragment<T extends Analyzer> extends Fragment {
    private ListView listView;
    private ItemListAdapter adapter;
    protected ItemList itemList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_cleaning_results, container, false);
        this.listView = (ListView) inflate.findViewById(R.id.listview);
        // Unchecked cast: the registry must return an analyzer of type T for getCategory().
        loadData((T) AndroidCleaner.getInstance(getActivity()).analyzerRegistry.getAnalyzer(getCategory()));
        this.adapter = new ItemListAdapter(getActivity(), this.itemList);
        this.listView.setAdapter(this.adapter);
        return inflate;
    }

    protected abstract CleanCategory getCategory();

    /**
     * Must assign itemList; the adapter is built from it right after this call.
     */
    protected abstract void loadData(T analysis);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view references are cleared after super.onDestroyView(). itemList is rebuilt by the next view
        // creation.
        this.listView = null;
        this.adapter = null;
        this.itemList = null;
    }
}
