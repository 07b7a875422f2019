/*
 * Runs the site-search page. start fetches the hot and category keyword lists from search/words
 * and shows each as a tag section. It also watches the input to fetch related words from
 * search/related, and wires the related list, the right icon, the keyboard search key and the
 * clear-history button. Each way of picking a keyword (tag, related word, typed text or launch
 * extra) ends in search, which records the keyword in SearchHistoryStore and opens
 * SearchResultActivity. loadHistory rebuilds the history tags from the store, and refresh calls
 * it.
 */
package com.melnetec.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.search.DtkSearchView;
import com.melnetec.shoppingguide.page.search.SearchResultActivity;
import com.melnetec.shoppingguide.storage.local.SearchHistoryStore;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
        final Activity activity = view.getHostActivity();
        // The reply is a map whose hot and category entries each hold a list of keywords. A failed
        // request is ignored, and both sections stay as the layout has them.
        ApiClient.get(activity, "search/words", new TypeToken<Map<String, List<String>>>() {
        }.getType(), new ApiClient.Callback<Map<String, List<String>>>() {
            @Override
            public void onSuccess(Map<String, List<String>> words) {
                showTags(view.getHotListLayout(), view.getHotTagLayout(), words.get("hot"));
                showTags(view.getCategoryListLayout(), view.getCategoryTagLayout(), words.get("category"));
            }

            @Override
            public void onError(Exception e) {
            }
        });
        view.getKeywordInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a lookup, so several requests can be in flight at once. The
                // text check in loadRelativeWords drops the late ones.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The list's items are the related-word strings that loadRelativeWords set as the
                // adapter's data.
                search(SearchResultActivity.keyword((String) parent.getItemAtPosition(position)));
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule as on the search-all page applies: blank input does nothing.
                Goods_Search_Hot_New keyword = SearchResultActivity.typedKeyword(view.getKeywordInput());
                if (keyword != null) {
                    search(keyword);
                }
            }
        });
        SearchResultActivity.searchOnKeyboard(view.getKeywordInput(), view.getRightIconLayout());
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, loadHistory receives an empty list, which hides the history
                // section.
                SearchHistoryStore.clear(activity);
                loadHistory();
            }
        });
        // A launch keyword opens its results at once and also adds it to the history.
        String launchKeyword = view.getLaunchIntent().getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
        if (!TextUtils.isEmpty(launchKeyword)) {
            search(SearchResultActivity.keyword(launchKeyword));
        }
    }

    private void showTags(View listLayout, TagFlowLayout tagLayout, final List<String> tags) {
        // An empty list hides the section's list layout rather than showing an empty tag flow.
        listLayout.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        // Each tag is inflated from item_search_tag and shows its string unchanged.
        tagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(TagFlowLayout parent, int position, String tag) {
                TextView tagView = (TextView) LayoutInflater.from(view.getHostActivity()).inflate(R.layout.item_search_tag, parent, false);
                tagView.setText(tag);
                return tagView;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, int position, TagFlowLayout parent) {
                // The captured tags list is the same one the adapter shows, so position picks the
                // tapped keyword.
                search(SearchResultActivity.keyword(tags.get(position)));
                return true;
            }
        });
    }

    /**
     * Lists the words related to the typed text; no text hides the list.
     */
    private void loadRelativeWords(final String typed) {
        if (typed.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.get(view.getHostActivity(), "search/related?keyword=" + ApiClient.encode(typed), new TypeToken<List<String>>() {
        }.getType(), new ApiClient.Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> words) {
                // Drops a reply whose text no longer matches the input. For example, if "sh" is
                // typed and then "shoe", a late reply for "sh" is ignored, so the shown words
                // belong to the current text.
                if (!typed.equals(view.getKeywordInput().getText().toString().trim())) {
                    return;
                }
                view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, words));
                // An empty word list hides the section, as an error does below.
                view.getRelativeWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                view.getRelativeWordLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadHistory() {
        // History is read from the store again on every call, so it includes searches made from
        // either page.
        showTags(view.getHistoryListLayout(), view.getHistoryTagLayout(), SearchHistoryStore.getHistory(view.getHostActivity()));
    }

    @Override
    public void refresh() {
        // Hides related words left over from earlier typing before the history is redrawn.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        loadHistory();
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // The history tags on this page are not redrawn here. They change on the next loadHistory,
        // such as the one in refresh.
        SearchHistoryStore.add(view.getHostActivity(), keyword.getName());
        view.getKeywordTextView().setText(keyword.getName());
        SearchResultActivity.open(view.getHostActivity(), keyword.getName());
    }
}
