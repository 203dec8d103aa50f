/*
 * Shows college departments in an expandable list: tapping a department heading reveals one block
 * of text listing that department's staff. In onCreate the fragment stores its context and host
 * activity. In onCreateView it inflates the layout and attaches the inner adapter to the list.
 * Once the view exists, it sets the activity title. The adapter reads two arrays matched by index,
 * department headings and staff text, and builds a styled TextView for each heading or child row
 * the list asks for. All text is fixed in the adapter's fields, so nothing is fetched while the
 * screen runs.
 */
package com.pellavex.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pellavex.R;

/**
 * Fragment from the support library that owns the list view and the adapter feeding it. The
 * adapter is a non-static inner class, so it can read this fragment's mContext and call
 * getResources() on the fragment directly.
 */
public class College_Faculty_Fragment extends Fragment
{

    /**
     * Root view inflated in onCreateView and returned to the framework. It is kept in a field, but
     * the code shown only uses it within that method.
     */
    View               view ;
    /**
     * Host activity, captured in onCreate and used in onViewCreated to set the window title.
     * onCreate runs before onViewCreated, so this is already assigned by the time the title is
     * set.
     */
    Activity           mActivity;
    /**
     * Context the adapter uses to construct each TextView. It is assigned in onCreate and assigned
     * again in onCreateView, before the adapter exists, so every row-building call sees a non-null
     * value while the fragment is attached.
     */
    Context            mContext;
    /**
     * Expandable list found in the inflated layout. It is the only widget this fragment populates.
     */
    ExpandableListView mExpandableListView;
    final   Bundle extras = new Bundle();

    /**
     * Runs before onCreateView, so the fields stored here are ready when the view hierarchy and
     * adapter are built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getContext() returns the attached host's context. It is null only if the fragment is
        // detached, which does not happen during onCreate.
        mContext  = getContext();
        // Stored so onViewCreated can reach the activity without calling getActivity() again.
        mActivity = getActivity();
    }

    /**
     * Builds the screen: inflate the layout, look up the list, and attach a fresh adapter. A new
     * adapter is created each time the view is recreated, for example after the fragment returns
     * from the back stack, but its data is the same fixed arrays each time.
     */
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Passing true would add it twice and make the framework throw.
        view       = inflater.inflate(R.layout.fragment_college_faculty, container ,false);
        // Replaces the context stored in onCreate with the host activity, which is also a Context.
        // Any TextView the adapter creates afterwards is themed by the activity.
        mContext   = getActivity();
        // The id must exist in fragment_college_faculty. If the layout lacks it, findViewById
        // returns null and the next line throws a NullPointerException.
        mExpandableListView = view.findViewById(R.id.faulty_list);
        // Attaching the adapter here, before the view is returned, means the list has its groups
        // on its first layout pass. With 26 headings in the adapter, the list starts with 26
        // collapsed rows.
        mExpandableListView.setAdapter(new SavedTabsListAdapter());
        return view;
    }

    /**
     * Adds nothing beyond the base-class behaviour. All setup happens in onCreate, onCreateView
     * and onViewCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called right after onCreateView returns. The list and adapter already exist at this point,
     * and only the title is set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Changes the host activity's title bar text while this fragment is shown. The title is
        // not restored here when the fragment leaves, so whatever is shown next must set its own.
        mActivity.setTitle("Faculty Members");
    }

    /**
     * Feeds the expandable list from two parallel arrays. Group i's heading is groups[i], and its
     * children are the strings in children[i]. Each entry of children holds exactly one string, so
     * every group expands to a single child row carrying the whole department's text. Both arrays
     * must keep the same length and order. If groups were longer, getChildrenCount would throw
     * ArrayIndexOutOfBoundsException for the extra index. If the order drifted, a heading would
     * show another department's staff.
     */
    public class SavedTabsListAdapter extends BaseExpandableListAdapter
    {

        /**
         * Headings shown as group rows, in display order. Index 0 is shown first. Adding a heading
         * requires adding a matching entry at the same index in children below.
         */
        private String[] groups = {"MANAGEMENT", "LIFE EDUCATION", "TAMIL", "ENGLISH", "ECONOMICS", "HISTORY", "COMMERCE", "COMMERCE (COMPUTER APPLICATIONS)", "BUSINESS ADMINISTRATION (BBA)", "MATHEMATICS", "PHYSICS", "CHEMISTRY", "BIOCHEMISTRY & MICROBIOLOGY", "COMPUTER SCIENCE ", "M.Sc. COMPUTER SCIENCE", "COMPUTER APPLICATIONS (BCA)", "SOCIAL WORK", "COMPUTER APPLICATIONS (MCA)", "MASTER OF BUSINESS ADMINISTRATION (MBA)", "M.Sc. COUNSELLING PSYCHOLOGY", "COLLEGE LIBRARY", "PHYSICAL EDUCATION", "PLACEMENT OFFICE", "SKILL CENTRE", "COMMUNICATIVE ENGLISH", "ADMINISTRATIVE STAFF"};

        // One entry per group: each department's staff listed as name, position and e-mail
        private String[][] children = {
            {"Rev. Dr. Staff 001 \t\nRector\t\nsecretary@college.example\n\nRev. Dr. Staff 002\t\nPrincipal\t\nprincipal@college.example\n\nRev. Fr. Staff 003\t\nAdministrator\t\nadministrator@college.example\n\nRev. Dr. Staff 004\t\nAsst. Professor\t\nstaff004@college.example\n\tAddl. Principal\t\naprincipal@college.example\n\nRev. Dr. Staff 005            (Shift-I)\t\nAsst. Professor\t\nstaff005@college.example\n\tVP (Admin.)\t\nvprincipals1@college.example\n\nRev. Dr. Staff 006 (Shift-II)\t\nAsst. Professor\t\nstaff006@college.example\n\tVP (Admin.)\t\nvprincipals2@college.example\n\nRev.Fr. Staff 007\t\nSpiritual Director\t\n\nDr. Staff 008\t\nVP (Academics)\t\navprincipals1@college.example\n\nMrs. Staff 009\t\nVP (Academics)\t\navprincipals2@college.example\n\nDr. Staff 010\t\nDean\t\ndeans1@college.example\n\nMr. Staff 011\t\nDean1\t\ndeans21@college.example\n\nDr. Staff 012\t\nDean 2 for Girls\t\ndeans22@college.example\n\nDr. Staff 013\t\nDEEDS\t\ndeeds@college.example\n"},
            {"\nRev. Dr. Staff 001 \t\nRector\t\nsecretary@college.example\n\nRev. Sr. Staff 014\t\nAsst. Professor\t\nstaff014@college.example\n\nMr. Staff 015\t\nAsst. Professor\t\nstaff015@college.example\n\nMr. Staff 016\t\nAsst. Professor\t\nstaff016@college.example\n\nMr. Staff 017\t\nAsst. Professor\t\nstaff017@college.example\n"},
            {"\nDr. Staff 018  \t\nAsst. Professor\t\nstaff018@college.example\n\nDr. Staff 019 \t\nAsst. Professor\t\nstaff019@college.example\n\nDr. Staff 020  \t\nAsst. Professor\t\nstaff020@college.example\n\nDr. Staff 021\t\nAsst. Professor\t\nstaff021@college.example\n\nMrs. Staff 022\t\nAsst. Professor\t\nstaff022@college.example\n\nDr. Staff 023\t\nAsst. Professor\t\nstaff023@college.example\n\nDr. Staff 024\t\nAsst. Professor\t\nstaff024@college.example\n\nDr. Staff 025\t\nAsst. Professor\t\nstaff025@college.example\n\nMr. Staff 026 \t\nAsst. Professor\t\nstaff026@college.example\n\nMrs. Staff 027 \t\nAsst. Professor\t\nstaff027@college.example\n\nDr. Staff 028\t\nAsst. Professor\t\nstaff028@college.example\n\nDr. Staff 029\t\nAsst. Professor\t\nstaff029@college.example\n\nDr. Staff 030\t\nAsst. Professor\t\nstaff030@college.example\n\nDr. Staff 031\t\nAsst. Professor\t\nstaff031@college.example\n\nDr. Staff 032\t\nAsst. Professor\t\nstaff032@college.example\n\nDr. Staff 033\t\nAsst. Professor\t\nstaff033@college.example\n\nDr. Staff 034\t\nAsst. Professor\t\nstaff034@college.example\n"},
            {"\nMr. Staff 035\t\nAsso. Professor\t\nstaff035@college.example\n\nMr. Staff 036\t\nAsst. Professor\t\nstaff036@college.example\n\nMr. Staff 037  \t\nAsst. Professor\t\nstaff037@college.example\n\nMs. Staff 038\t\nAsst. Professor\t\nstaff038@college.example\n\nMr. Staff 039\t\nAsst. Professor\t\nstaff039@college.example\n\nMr. Staff 040\t\nAsst. Professor\t\nstaff040@college.example\n\nMiss Staff 041\t\nAsst. Professor\t\nstaff041@college.example\n\nMrs. Staff 042\t\nAsst. Professor\t\nstaff042@college.example\n\nMr. Staff 043\t\nAsst. Professor\t\nstaff043@college.example\n\nMr. Staff 044\t\nAsst. Professor\t\nstaff044@college.example\n\nMr. Staff 045  \t\nAsst. Professor\t\nstaff045@college.example\n\nMr. Staff 046\t\nAsst. Professor\t\nstaff046@college.example\n\nMiss Staff 047\t\nAsst. Professor\t\nstaff047@college.example\n\nMr. Staff 048\t\nAsst. Professor\t\nstaff048@college.example\n\nMiss Staff 049\t\nAsst. Professor\t\nstaff049@college.example\n\nMr. Staff 050\t\nAsst. Professor\t\nstaff050@college.example\n\nMiss Staff 051\t\nAsst. Professor\t\nstaff051@college.example\n\nDr. Staff 052\t\nAsst. Professor\t\nstaff052@college.example\n\nDr. Staff 053\t\nAsst. Professor\t\nstaff053@college.example\n\nMrs. Staff 054\t\nstaff054@college.example\n"},
            {"\nDr. Staff 055 \t\nAsso. Professor\t\nstaff055@college.example\n\nDr. Staff 056\t\nAsso. Professor\t\nstaff056@college.example\n\nMr. Staff 057 \t\nAsst. Professor\t\nstaff057@college.example\n\nDr. Staff 058\t\nAsst. Professor\t\nstaff058@college.example\n\nMr. Staff 059\t\nAsst. Professor\t\nstaff059@college.example\n\nDr. Staff 060\t\nAsst. Professor\t\nstaff060@college.example\n\nDr. Staff 061 \t\nAsst. Professor\t\nstaff061@college.example\n\nMr. Staff 062 \t\nAsst. Professor\t\nstaff062@college.example\n\nDr. Staff 063\t\nAsst. Professor\t\nstaff063@college.example\n\nDr. Staff 064\t\nAsst. Professor\t\nstaff064@college.example\n"},
            {"\nDr. Staff 065 \t\nAsso. Professor\t\nstaff065@college.example"},
            {"\nDr. Staff 066\t\nAsso. Professor\t\nstaff066@college.example\n\nDr. Staff 067\t\nAsso. Professor\t\nstaff067@college.example\n\nDr. Staff 068\t\nAsst. Professor\t\nstaff068@college.example\n\nDr. Staff 069\t\nAsst. Professor\t\nstaff069@college.example\n\nDr. Staff 070\t\nAsst. Professor\t\nstaff070@college.example\n\nDr. Staff 071 \t\nAsst. Professor\t\nstaff071@college.example\n\nMr. Staff 011 \t\nAsst. Professor\t\nstaff011@college.example\n\nMr. Staff 072\t\nAsst. Professor\t\nstaff072@college.example\n\nDr. Staff 073\t\nAsst. Professor\t\nstaff073@college.example\n\nMr. Staff 074\t\nAsst. Professor\t\nstaff074@college.example\n\nMrs. Staff 075\t\nAsst. Professor\t\nstaff075@college.example\n"},
            {"\nMr. Staff 076 \t\nAsst. Professor\t\nstaff076@college.example\n\nMr. Staff 077 \t\nAsst. Professor\t\nstaff077@college.example\n\nDr. Staff 078\t\nAsst. Professor\t\nstaff078@college.example\n\nMr. Staff 079\t\nAsst. Professor\t\nstaff079@college.example\n"},
            {"\nMr. Staff 080 \t\nAsst. Professor\t\nstaff080@college.example\n\nMrs. Staff 081 \t\nAsst. Professor\t\nstaff081@college.example\n\nMr. Staff 082  \t\nAsst. Professor\t\nstaff082@college.example\n\nMr. Staff 083\t\nAsst. Professor\t\nstaff083@college.example\n"},
            {"\nDr. Staff 084\t\nAsso. Professor\t\nstaff084@college.example\n\nDr. Staff 085 \t\nAsso. Professor\t\nstaff085@college.example\n\nDr. Staff 086\t\nAsso. Professor\t\nstaff086@college.example\n\nMr. Staff 087 \t\nAsso. Professor\t\nstaff087@college.example\n\nMr. Staff 088 \t\nAsso. Professor\t\nstaff088@college.example\n\nMrs. Staff 089 \t\nAsst. Professor\t\nstaff089@college.example\n\nDr. Staff 012\t\nAsst. Professor\t\nstaff012@college.example\n\nDr. Staff 090 \t\nAsst. Professor\t\nstaff090@college.example\n\nMr. Staff 091 \t\nAsst. Professor\t\nstaff091@college.example\n\nDr. Staff 092\t\nAsst. Professor\t\nstaff092@college.example\n\nDr. Staff 093\t\nAsst. Professor\t\nstaff093@college.example\n\nMr. Staff 094 \t\nAsst. Professor\t\nstaff094@college.example\n\nMrs. Staff 095 \t\nAsst. Professor\t\nstaff095@college.example\n\nMr. Staff 096 \t\nAsst. Professor\t\nstaff096@college.example\n\nDr. Staff 097 \t\nAsst. Professor\t\nstaff097@college.example\n\nDr. Staff 098\t\nAsst. Professor\t\nstaff098@college.example\n\nMr. Staff 099\t\nAsst. Professor\t\nstaff099@college.example\n\nMr. Mr. Staff 100\t\nAsst. Professor\t\nstaff100@college.example\n\nMiss Staff 101\t\nAsst. Professor\t\nstaff101@college.example\n"},
            {"\nDr. Staff 010\t\nAsso. Professor\t\nstaff010@college.example\n\nMr. Staff 102\t\nAsst. Professor\t\nstaff102@college.example\n\nDr. Staff 103\t\nAsst. Professor\t\nstaff103@college.example\n\nDr. Staff 104\t\nAsst. Professor\t\nstaff104@college.example\n\nDr. Staff 105 \t\nAsst. Professor\t\nstaff105@college.example\n\nDr. Staff 106\t\nAsst. Professor\t\nstaff106@college.example\n\nMr. Staff 107 \t\nAsst. Professor\t\nstaff107@college.example\n\nMr. Staff 108 \t\nAsst. Professor\t\nstaff108@college.example\n\nMs. Staff 109\t\nAsst. Professor\t\nstaff109@college.example\n\nMr. Staff 110 \t\nAsst. Professor\t\nstaff110@college.example\n\nMr. Staff 111 \t\nAsst. Professor\t\nstaff111@college.example\n\nMr. Staff 112  \t\nAsst. Professor\t\nstaff112@college.example\n\nMr. Staff 113 \t\nAsst. Professor\t\nstaff113@college.example\n\nMr. Staff 114 \t\nAsst. Professor\t\nstaff114@college.example\n\nMr. Staff 115\t\nAsst. Professor\t\nstaff115@college.example\n\nMr. Staff 116\t\nAsst. Professor\t\nstaff116@college.example\n"},
            {"\nDr. Staff 008\t\nAsso. Professor\t\nstaff008@college.example\n\nDr. Staff 117 \t\nAsso. Professor\t\nstaff117@college.example\n\nRev. Dr. Staff 005\t\nAsst. Professor\t\nstaff005@college.example\n\nDr. Staff 118 \t\nAsst. Professor\t\nstaff118@college.example\n\nMr. Staff 119 \t\nAsst. Professor\t\nstaff119@college.example\n\nMr. Staff 120  \t\nAsst. Professor\t\nstaff120@college.example\n\nMr. Staff 121 \t\nAsst. Professor\t\nstaff121@college.example\n\nDr. Staff 122  \t\nAsst. Professor\t\nstaff122@college.example\n\nDr. Staff 123\t\nAsst. Professor\t\nstaff123@college.example\n\nMiss Staff 124\t\nAsst. Professor\t\nstaff124@college.example\n\nDr. Staff 125\t\nAsst. Professor\t\nstaff125@college.example\n\nDr. Staff 126\t\nAsst. Professor\t\nstaff126@college.example\n\nMrs. Staff 127\t\nAsst. Professor\t\nstaff127@college.example\n\nMr. Staff 128\t\nAsst. Professor\t\nstaff128@college.example\n\nDr. Staff 129\t\nAsst. Professor\t\nstaff129@college.example\n\nMrs. Staff 130\t\nAsst. Professor\t\nstaff130@college.example\n"},
            {"\nMrs. Staff 131 \t\nAsst. Professor\t\nstaff131@college.example\n\nMrs. Staff 132 \t\nAsst. Professor\t\nstaff132@college.example\n\nMr. Staff 133 \t\nAsst. Professor\t\nstaff133@college.example\n\nMrs. Staff 134 \t\nAsst. Professor\t\nstaff134@college.example\n\nDr. Staff 135\t\nAsst. Professor\t\nstaff135@college.example\n\nDs. Staff 136\t\nAsst. Professor\t\nstaff136@college.example\n\nDr. Staff 137\t\nAsst. Professor\t\nstaff137@college.example\n\nDr. Staff 138\t\nAsst. Professor\t\nstaff138@college.example\n\nDr. Staff 139\t\nAsst. Professor\t\nstaff139@college.example\n\nDr. Staff 140\t\nAsst. Professor\t\nstaff140@college.example\n\nMr. Staff 141\t\nAsst. Professor\t\nstaff141@college.example\n"},
            {"\nDr. Staff 142 \t\nAsso. Professor\t\nstaff142@college.example\n\nDr. Staff 143 \t\nAsso. Professor\t\nstaff143@college.example\n\nMr. Staff 144 \t\nAsso. Professor\t\nstaff144@college.example\n\nDr. Staff 145 \t\nAsst. Professor\t\nstaff145@college.example\n\nMrs. Staff 146 \t\nAsst. Professor\t\nstaff146@college.example\n\nMrs. Staff 009\t\nAsst. Professor\t\nstaff009@college.example\n\nMr. Staff 147 \t\nAsst. Professor\t\nstaff147@college.example\n\nMr. Staff 148\t\nAsst. Professor\t\nstaff148@college.example\n\nMr. Staff 149 \t\nAsst. Professor\t\nstaff149@college.example\n\nMrs. Staff 150\t\nAsst. Professor\t\nstaff150@college.example\n\nMr. Staff 151\t\nAsst. Professor\t\nstaff151@college.example\n\nMr. Staff 152\t\nAsst. Professor\t\nstaff152@college.example\n"},
            {"\nMr. Staff 153\t\nAsst. Professor\t\nstaff153@college.example\n\nMs. Staff 154\t\nAsst. Professor\t\nstaff154@college.example\n\nMr. Staff 155\t\nAsst. Professor\t\nstaff155@college.example\n\nMr. Staff 156\t\nAsst. Professor\t\nstaff156@college.example\n"},
            {"\nMr. Staff 157 \t\nAsst. Professor\t\nstaff157@college.example\n\nMr. Staff 158 \t\nAsst. Professor\t\nstaff158@college.example\n\nMr. Staff 159\t\nAsst. Professor\t\nstaff159@college.example\n\nDr. Staff 160  \t\nAsst. Professor\t\nstaff160@college.example\n\nMr. Staff 161\t\nAsst. Professor\t\nstaff161@college.example\n\nMs Staff 162\t\nAsst. Professor\t\nstaff162@college.example\n\nMr. Staff 163\t\nAsst. Professor\t\nstaff163@college.example\n"},
            {"\nDr. Staff 164 \t\nAsso. Professor\t\nstaff164@college.example\n\nRev. Fr. Staff 165\t\nAsst. Professor\t\nstaff165@college.example\n\nDr. Staff 166 \t\nAsst. Professor\t\nstaff166@college.example\n\nDr. Staff 013\t\nAsst. Professor\t\nstaff013@college.example\n\nDr. Staff 167\t\nAsst. Professor\t\nstaff167@college.example\n\nMs. Staff 168  \t\nAsst. Professor\t\nstaff168@college.example\n\nRev. Fr. Staff 169\t\nAsst. Professor\t\nstaff169@college.example\n\nDr. Staff 170 \t\nAsst. Professor\t\nstaff170@college.example\n"},
            {"\nMr. Staff 171\t\nAsst. Professor\t\nstaff171@college.example\n\nRev. Dr. Staff 172 \t\nAsst. Professor\t\nstaff172@college.example\n\nMr. Staff 173 \t\nAsst. Professor\t\nstaff173@college.example\n\nMr. Staff 174\t\nAsst. Professor\t\nstaff174@college.example\n\nMrs. Staff 175 \t\nAsst. Professor\t\nstaff175@college.example\n\nMr. Staff 176\t\nAsst. Professor\t\nstaff176@college.example\n\nMr. Staff 177 \t\nAsst. Professor\t\nstaff177@college.example\n\nMr. Staff 178 \t\nAsst. Professor\t\nstaff178@college.example\n\nMrs. Staff 179 \t\nAsst. Professor\t\nstaff179@college.example\n\nMrs. Staff 180  \t\nAsst. Professor\t\nstaff180@college.example\n"},
            {"\nRev. Dr. Staff 002\t\nPrincipal\t\nprincipal@college.example\n\nDr. Staff 181 \t\nAsst. Professor\t\nstaff181@college.example\n\nMr. Staff 182 \t\nAsst. Professor\t\nstaff182@college.example\n\nMr. Staff 183 \t\nAsst. Professor\t\nstaff183@college.example\n\nDr. Staff 184 \t\nAsst. Professor\t\nstaff184@college.example\n\nRev. Fr. Staff 185 \t\nAsst. Professor\t\nstaff185@college.example\n\nMr. Staff 186 \t\nAsst. Professor\t\nstaff186@college.example\n"},
            {"Rev. Dr. Staff 001 \t\nRector\t\nsecretary@college.example\n\nRev. Dr. Staff 187\t\nAsst. Professor\t\nstaff187@college.example\n\nRev. Sr. Staff 188\t\nAsst. Professor\t\nstaff188@college.example\n\nRev.Fr. Staff 189\t\nAsst. Professor\t\nstaff189@college.example\n"},
            {"\nMr. Staff 190\t\nLibrarian\t\nstaff190@college.example"},
            {"\nMr. Staff 191\t\nPhysical Director \t\nstaff191@college.example\n\nMr. Staff 192\t\nAsst.Phy. Director \t\nstaff192@college.example\n"},
            {"\nMr. Staff 193\t\nPlacement Officer\t\nstaff193@college.example"},
            {"\nMr. Staff 194\t\n\t\nstaff194@gmail.com"},
            {"\nMr. Staff 195\t\nAsst. Professor\t\nstaff195@college.example\n\nMiss Staff 196\t\nAsst. Professor\t\nstaff196@college.example\n\nMr. Staff 197\t\nAsst. Professor\t\nstaff197@college.example\n\nMiss Staff 198\t\nAsst. Professor\t\nstaff198@college.example\n\nMiss Staff 199\t\nAsst. Professor\t\nstaff199@college.example\n\nMr. Staff 200\t\nAsst. Professor\t\nstaff200@college.example\n\nMr. Staff 201\t\nAsst. Professor\t\nstaff201@college.example\n\nMr. Staff 202\t\nAsst. Professor\t\nstaff202@college.example\n"},
            {"\nMr. Staff 203\t\nSuperintendent\t\nmanager@college.example\n\nMr. Staff 204\t\nAssistant 1\t\nstaff204@college.example\n\nMr. Staff 205\t\nAssistant 2\t\nstaff205@college.example\n\nMr. Staff 206\t\nJr. Assistant\t\nstaff206@college.example\n\nMr. Staff 207\t\nTypist\t\nstaff207@college.example\n\nMr. Staff 208\t\nLab Assistant\t\nstaff208@college.example\n\nMr. Staff 209\t\nLab Assistant\t\nstaff209@college.example\n\nMrs. Staff 210\t\nLab Assistant\t\nstaff210@college.example\n\nMr. Staff 211\t\nRecord Clerk\t\nstaff211@college.example\n\nMrs. Staff 212\t\nLab Assistant\t\nstaff212@college.example\n\nMr. Staff 213\t\nSpl.Gr. Waterman\t\nstaff213@college.example\n\nMr. Staff 214\t\nAsst. Manager\t\nstaff214@college.example\n\nMr. Staff 215\t\nAsst. Manager\t\nstaff215@college.example\n\nMr. Staff 216\t\nAssistant\t\nstaff216@college.example\n\nMr. Staff 217\t\nAssistant\t\nstaff217@college.example\n\nMr. Staff 218\t\nAssistant\t\nstaff218@college.example\n\nMrs. Staff 219\t\nJr. Assistant\t\nstaff219@college.example\n\nMr. Staff 220\t\nJr. Assistant\t\nstaff220@college.example\n\nMr. Staff 221\t\nJr. Assistant\t\nstaff221@college.example\n\nMr. Staff 222\t\nJr. Assistant\t\nstaff222@college.example\n\nMr. Staff 223\t\nProgrammer\t\nstaff223@college.example\n\nMr. Staff 224\t\nWeb Master\t\nstaff224@college.example\n\nMr. Staff 225\t\nLab Assistant\t\nstaff225@college.example\n\nMr. Staff 226\t\nLab Assistant\t\nstaff226@college.example\n\nMr. Staff 227\t\nLab Assistant\t\nstaff227@college.example\n\nMr. Staff 228\t\nLab Assistant\t\nstaff228@college.example\n\nMr. Staff 229 \t\nLab. Assistant\t\nstaff229@college.example\n\nMr. Staff 230\t\nOffice Assistant\t\nstaff230@college.example\n\nMr. Staff 231 \t\nOffice Assistant\t\nstaff231@college.example\n\nMr. Staff 232\t\nOffice Assistant\t\nstaff232@college.example\n\nMrs. Staff 233\t\nOffice Assistant\t\nstaff233@college.example\n\nMr. Staff 234\t\nLib Assistant\t\nstaff234@college.example\n\nMr. Staff 235\t\nLib. Assistant\t\nstaff235@college.example\n\nMr. Staff 236 \t\nTechnical Asst.\t\nstaff236@college.example\n\nMr. Staff 237\t\nProject Officer\t\nstaff237@college.example\n\nMrs. Staff 238\t\nIQAC Officer\t\nstaff238@college.example\n\nMr. Staff 239\t\nIMF\t\nstaff239@college.example\n\nMr. Staff 240\t\nIMF\t\nstaff240@college.example\n"},
    };

        /**
         * The list calls this to know how many group rows to draw. The value is the array length,
         * 26 headings here.
         */
        @Override
        public int getGroupCount() {
            // Bound to the headings array, not the children array. The two must match in length
            // for child lookups to stay in range.
            return groups.length;
        }

        /**
         * Tells the list how many child rows appear under group i when it is expanded.
         */
        @Override
        public int getChildrenCount(int i) {
            // Each inner array has one string, so this returns 1 for every valid i. For example,
            // getChildrenCount(3) is children[3].length, which is 1. An index past the end of
            // children throws rather than returning 0.
            return children[i].length;
        }

        /**
         * Returns the heading for position i. getGroupView turns it into text with toString().
         */
        @Override
        public Object getGroup(int i) {
            // Positions index straight into the array with no bounds check. The list only asks for
            // 0 through getGroupCount() - 1.
            return groups[i];
        }

        /**
         * i selects the department and i1 the entry within it. With one entry per department, i1
         * is always 0 for calls the list makes.
         */
        @Override
        public Object getChild(int i, int i1) {
            // For example, getChild(2, 0) returns children[2][0], the staff block shown under the
            // third heading, TAMIL.
            return children[i][i1];
        }

        /**
         * A group's id is its position. Because the arrays are fixed, a position never changes
         * meaning, which is what hasStableIds promises below.
         */
        @Override
        public long getGroupId(int i) {
            // getGroupId(25) returns 25, the last heading in the 26-entry array.
            return i;
        }

        /**
         * A child's id is only its position within its group, so every group's single child gets
         * id 0. BaseExpandableListAdapter combines the group and child ids, which keeps them
         * distinct across groups.
         */
        @Override
        public long getChildId(int i, int i1) {
            // Returning i1 rather than a global counter means an id identifies a child only
            // together with its group.
            return i1;
        }

        /**
         * The list can use ids to keep expand and collapse state across data-change notifications.
         * This holds because the ids are positions and the arrays never change at run time.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Builds the heading row for group i: white 16-size text on the dark_blue color from
         * resources. The isExpanded flag b is not used, so expanded and collapsed headings look
         * the same.
         */
        @Override
        public View getGroupView(final int i, boolean b, View contentView, ViewGroup viewGroup) {
            // A new TextView is made on every call and contentView is never reused, so every style
            // property is set here from scratch. The context comes from the outer fragment's
            // field, which onCreateView has set by the time the list draws.
            TextView textGroup = new TextView(College_Faculty_Fragment.this.mContext);
            // getResources() belongs to the enclosing fragment and needs it to be attached. It is
            // called only while the list is drawing, which happens while the fragment is attached.
            textGroup.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            textGroup.setTextColor(Color.WHITE);
            // A single float argument is read in scaled pixels, so the text size follows the
            // user's font-size setting.
            textGroup.setTextSize(16);
            // Goes through getGroup rather than reading groups directly, so any change to how a
            // group is looked up also changes what is displayed.
            textGroup.setText(getGroup(i).toString());
            return textGroup;
        }
        /**
         * Builds the one child row of group i: black 16-size text holding the department's whole
         * staff block. The background is left at the TextView default, which distinguishes
         * children from the colored headings.
         */
        @Override
        public View getChildView(int i, int i1, boolean b, View contentView, ViewGroup viewGroup) {
            // As with headings, a fresh TextView is created each time rather than recycling
            // contentView. A long staff block becomes one tall row.
            TextView textChild = new TextView(College_Faculty_Fragment.this.mContext);
            // The newline characters embedded in the string make the TextView lay out one line per
            // name, position and e-mail. The blank lines between people come from the doubled
            // newlines in the data.
            textChild.setText(getChild(i, i1).toString());
            textChild.setTextColor(Color.BLACK);
            textChild.setTextSize(16);
            return textChild;
        }
        /**
         * Returning true lets the list treat each child row as clickable and selectable, so taps
         * on a staff block are reported to any child-click listener set on the list.
         */
        @Override
        public boolean isChildSelectable(int i, int i1)
        {
            // The result is the same for every position, because every child row is built the same
            // way and holds the same kind of text.
            return true;
        }
    }
}
