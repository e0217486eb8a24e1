/*
 * Supplies a fragment pager with one NewsListFragment per subject, built from that subject's id
 * and name, and answers the base adapter's lookups of subjects by position, by equality and by
 * index. The list is held by reference rather than copied, so the count and the lookups follow
 * whatever the list holds at call time.
 */
package com.brivonex.news.ui.newslist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivonex.commlib.base.adapter.BaseFragmentPagerAdapter;
import com.brivonex.news.data.SubjectItemData;

import java.util.List;

public class SubjectPagerAdapter extends BaseFragmentPagerAdapter<SubjectItemData> {

    private List<SubjectItemData> subjectList;

    public SubjectPagerAdapter(FragmentManager fm, List<SubjectItemData> subjectList) {
        // Only the displayed fragment is moved to the resumed state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.subjectList = subjectList;
    }

    @Override
    public Fragment createFragment(int position) {
        return NewsListFragment.newInstance(subjectList.get(position).getId(), subjectList.get(position).getName());
    }

    @Override
    public int getCount() {
        int size;
        if (subjectList != null) {
            size = subjectList.size();
        } else {
            size = 0;
        }
        return size;
    }

    @Override
    public SubjectItemData getItemData(int position) {
        // A position outside the list returns null instead of throwing.
        if (position >= 0 && position < subjectList.size()) {
            return subjectList.get(position);
        }
        return null;
    }

    @Override
    public boolean areSubjectsEqual(SubjectItemData subject1, SubjectItemData subject2) {
        // Two nulls count as equal; otherwise subject1's own equals decides.
        if(subject1 == null){
            return subject2 == null;
        }else{
            return subject1.equals(subject2);
        }
    }

    @Override
    public int indexOfSubject(SubjectItemData item) {
        // A null list gives 0, while an item missing from a non-null list gives -1 from indexOf.
        int index = 0;
        if (subjectList != null) {
            index = subjectList.indexOf(item);
        }
        return index;
    }

}
