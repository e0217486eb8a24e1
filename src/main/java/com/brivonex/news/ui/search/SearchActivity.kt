/*
 * Runs a search screen with an input box, a panel of past keywords, and a ViewPager of result
 * fragments fetched by ARouter path under a tab strip. Past keywords are kept as one
 * comma-separated string under "search_history" in KeyValueStore. initData loads them into
 * searchHistoryList, the same list object the flexbox adapter shows, and setHistoryVisible shows
 * or hides the panel by its size. A keyboard search or a history tap goes through searchByText,
 * which saves the keyword, hands it to every fragment and swaps the history panel for the result
 * area. Emptying the input while history is hidden reloads history and hides results again.
 */
package com.brivonex.news.ui.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.commres.clickDelay
import com.brivonex.commres.widget.TextSizePagerTitleView
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.news.R
import com.brivonex.news.binding.NewsActivitySearchNewsBinding
import com.brivonex.news.ui.search.adapter.SearchHistoryAdapter
import com.brivonex.news_export.constant.NewsClickEvent
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.news_export.event.SearchTabEvent
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.keyboard.KeyboardUtils
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus

class SearchActivity : BaseBindingTitleActivity<NewsActivitySearchNewsBinding>() {

    private var searchHistoryList: ArrayList<String> = arrayListOf() //历史搜索

    private val binding get() = mBinding

    /**
     * The adapter keeps whichever list object searchHistoryList holds at first access. That object
     * never changes, because every reassignment goes through getHistorySearchText, which fills and
     * returns the field itself.
     */
    private val searchHistoryAdapter by lazy { SearchHistoryAdapter(R.layout.news_item_search_history, searchHistoryList) }

    private var currentTab = 0
    /**
     * Moves the tab strip's selection with an overshoot animation, and must be set before the
     * first page change reaches the listener below.
     */
    private lateinit var fragmentContainerHelper: FragmentContainerHelper
    /**
     * Filled in initView, and searchByText iterates it, so a search must not happen before
     * initView runs.
     */
    private lateinit var fragmentsMap: Map<String, BaseBindingTitleFragment<*>>

    override fun initView() {
        // The title bar is hidden, yet its title is still set.
        rootDelegate.getTitleBar()?.run {
            visibility = View.GONE
            setTitle(getString(R.string.news_title_search_detail))
        }
        val tabs = arrayListOf("资讯", " 直播", "课程")

        fragmentsMap = getFragments()
        binding.viewPager.adapter =
            LiveTabPagerAdapter(supportFragmentManager, fragmentsMap.values.toList(), tabs)
        // With a limit of 3, every tab's fragment stays alive when the user swipes away from it.
        binding.viewPager.offscreenPageLimit = tabs.size

        //tab
        val navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabs.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return TextSizePagerTitleView(context, 15, 19).apply {
                        normalColor = getColors(R.color.C_999999)
                        selectedColor = getColors(R.color.C_333333)
                        // Guards the tabs lookup, so an index past the last title leaves the title
                        // text unset instead of throwing.
                        if (index < tabs.size) {
                            text = tabs[index]
                        }
                        // Setting currentItem fires onPageSelected, which moves the strip through
                        // fragmentContainerHelper.
                        setOnClickListener {
                            binding.viewPager.currentItem = index
                        }
                    }
                }

                // With no indicator, the selected tab is marked only by its title view's colors.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        binding.tabLayout.run {
            setNavigator(navigator)
            fragmentContainerHelper = FragmentContainerHelper(this).apply {
                setInterpolator(OvershootInterpolator(2.0f))
                setDuration(300)
            }
        }
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentTab = position
                fragmentContainerHelper.handlePageSelected(position)
            }
        })

        // The box gets focus and the keyboard opens as soon as the screen is built.
        binding.etSearch.apply {
            requestFocus()
            isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(this, this@SearchActivity)
        }
    }

    private fun getFragments(): Map<String, BaseBindingTitleFragment<*>> {
        // mapOf keeps insertion order, so values() lines up with the tab titles news, live,
        // course. A tab whose module is not in the build (no route) is left out.
        return mapOf(
            "SEARCH_TAB_NEWS" to ARouter.getInstance()
                .build("/news/SearchNewsFragment")
                .navigation() as BaseBindingTitleFragment<*>?,
            "SEARCH_TAB_LIVE" to ARouter.getInstance()
                .build("/live/SearchLiveFragment")
                .navigation() as BaseBindingTitleFragment<*>?,
            "SEARCH_TAB_COURSE" to ARouter.getInstance()
                .build("/course/SearchCourseFragment")
                .navigation() as BaseBindingTitleFragment<*>?
        ).filterValues { it != null }.mapValues { it.value!! }
    }

    override fun initListener() {
        //取消
        binding.tvCancel.clickDelay {
            // The keyboard is hidden before finishing, while the input view still exists.
            KeyboardUtils.hideKeyboard(binding.etSearch)
            finish()
        }
        //输入监听
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires only when the box is emptied while the history panel is hidden, typically
                // after a search has shown results.
                if (s?.length == 0 && binding.clHistorySearch.visibility == View.GONE) {
                    binding.llSearchResult.visibility = View.GONE
                    if (searchHistoryList.size > 0) {
                        searchHistoryList.clear()
                    }
                    // Clearing first matters, because getHistorySearchText only appends entries
                    // that are not yet in the list.
                    searchHistoryList = getHistorySearchText()
                    searchHistoryAdapter.notifyDataSetChanged()
                    setHistoryVisible()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        //搜索
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is trimmed, so "  a " searches "a", and input made only of spaces
                // shows the empty hint instead.
                val content = binding.etSearch.text.toString()
                val keyWord = content.trim()
                if (keyWord.isEmpty()) {
                    ToastUtils.show(getString(R.string.comm_search_empty_hint))
                    return@OnEditorActionListener false
                }
                //搜索埋点
                NewsClickEvent.INSTANCE.searchEvent(keyWord, NewsClickEvent.SEARCH_CUSTOM)
                searchByText(keyWord)
            }
            // Both paths return false, whether the search ran or the hint was shown.
            false
        })

        //清空历史记录
        binding.ivClear.clickDelay {
            // Stored history and the shown list are both cleared, then the panel hides because the
            // list is now empty.
            KeyValueStore.remove("search_history")
            if (searchHistoryList.size > 0) {
                searchHistoryList.clear()
            }
            setHistoryVisible()
            searchHistoryAdapter.notifyDataSetChanged()
        }

        //历史记录 item点击
        searchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            val keyword = adapter.getItem(position) as String
            // setText fires onTextChanged with non-empty text, so history is not reloaded, and the
            // cursor moves to the end.
            binding.etSearch.setText(keyword)
            binding.etSearch.setSelection(keyword.length)
            //搜索埋点
            NewsClickEvent.INSTANCE.searchEvent(keyword, NewsClickEvent.SEARCH_HISTORY)
            searchByText(keyword)
        }
    }


    override fun initData() {
        // Returns the same list object, filled from storage.
        searchHistoryList = getHistorySearchText()
        val mFlexManager = FlexboxLayoutManager(this)
        binding.rvHistory.layoutManager = mFlexManager
        // Wrapping lets keyword chips flow onto new lines instead of one row.
        mFlexManager.flexWrap = FlexWrap.WRAP
        binding.rvHistory.adapter = searchHistoryAdapter
        // History is loaded into the adapter's own list; the panel stays hidden when there is
        // none.
        setHistoryVisible()
    }

    override fun initViewModel() {

    }

    private fun searchByText(keyword: String) {
        KeyboardUtils.hideKeyboard(binding.etSearch)

        // The keyword is stored first, so the next history reload already lists it at the front.
        saveSearchText(keyword)

        fragmentsMap.forEach {
            val bundle = Bundle()
            // Each fragment gets its own Bundle carrying the text read from the input box through
            // getTrimText.
            bundle.putString(NewsConstants.BUNDLE_SEARCH_KEYWORD, getTrimText(binding.etSearch))
            it.value.arguments = bundle
        }
        // Fragments listening on EventBus get the keyword, with null as the event's first
        // argument.
        EventBus.getDefault().post(SearchTabEvent(null, keyword))

        binding.clHistorySearch.visibility = View.GONE
        binding.llSearchResult.visibility = View.VISIBLE

    }

    /**
     * 获取本地历史搜索text
     */
    private fun getHistorySearchText(): ArrayList<String> {
        // An empty default means nothing has been stored yet, and the list is then returned
        // unchanged.
        val text = KeyValueStore.getString("search_history", "")
        if (text.isNotEmpty()) {
            // The stored form ends in a comma, so "a,b," splits into "a", "b" and "", and the
            // empty piece is skipped below.
            val historyText = text.split(",")
            //去除空项
            val iterator = historyText.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()
                if (value.isEmpty()) {
                    continue
                }
                // Entries are appended to the current list, so callers clear it first unless it is
                // still empty.
                if (!searchHistoryList.contains(value)) {
                    //避免历史记录重复添加
                    searchHistoryList.add(value)
                }
            }
        }
        // Returns the field itself, not a copy, which keeps the adapter's list reference valid.
        return searchHistoryList

    }

    /**
     * 保存搜索记录
     */
    private fun saveSearchText(keyword: String) {
        // Blank keywords never reach storage, because the editor path rejects them and history
        // items come from storage.
        if (keyword.isEmpty()) {
            return
        }
        val text = KeyValueStore.getString("search_history", "")
        if (text.isNotEmpty()) {
            //按逗号分割
            val split = text.split(",").toTypedArray().toMutableList()
            if (split.isNotEmpty()) {
                //搜索历史只按最新关键字排列(即按更新时间倒序排列)
                val size = split.size
                //1、先查询文本是否存在，存在的话，移除
                for (i in 0 until size) {
                    // Only the first entry that matches the keyword or is empty is removed. For
                    // "b,a," with keyword "a" that leaves "b" and "", and adding "a" then saves
                    // "a,b,". With keyword "c", the trailing empty piece is dropped instead,
                    // giving "c,b,a,".
                    if (keyword == split[i] || split[i].isEmpty()) {
                        split.removeAt(i)
                        break
                    }
                }
                split.add(0, keyword)//2、添加已搜索过的文本到头部
                //3、原始历史文本超过8条后，移除末尾一条
                if (split.size > 8) {
                    split.removeAt(split.size - 1)
                }
                val builder = StringBuilder()
                //拼接为逗号分隔的文本
                for (index in 0 until split.size) {
                    // Empty pieces are skipped and each kept entry gets a trailing comma, matching
                    // the format getHistorySearchText splits.
                    if (split[index].isNotEmpty()) {
                        builder.append(split[index] + ",")
                    }
                }
                KeyValueStore.setString("search_history", builder.toString())
            }

        } else {
            //完全没有，则首次新增
            KeyValueStore.setString("search_history", "$keyword,")
        }
    }

    private fun setHistoryVisible() {
        // The panel is shown only when at least one keyword is listed.
        if (searchHistoryList.size == 0) {
            binding.clHistorySearch.visibility = View.GONE
        } else {
            binding.clHistorySearch.visibility = View.VISIBLE
        }
    }

    override fun supportNetLayout(): Boolean = false
}
