/*
 * Hosts one of several screens in a single container, chosen by the "Frag_Name" string extra of
 * the launching intent. onCreate first copies a fixed set of string extras into fields. An if-else
 * chain on Frag_Name then creates the matching fragment, copies the fields it needs into the
 * fragmentArgs bundle under that fragment's keys, and replaces the contents of container_booking
 * with it. Only one branch runs per create, so the bundle holds the keys of a single screen. The
 * three news branches also read a "News_Pos" extra that the other branches ignore.
 */
package com.pellavex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pellavex.R;
import com.pellavex.fragments.Alumni_BookNow_Fragment;
import com.pellavex.fragments.Alumni_Join_Now_Fragment;
import com.pellavex.fragments.Alumni_Support_Details_Fragment;
import com.pellavex.fragments.Brief_News_Fragment;
import com.pellavex.fragments.Department_Details_Fragment;
import com.pellavex.fragments.Post_Job_Fragment;
import com.pellavex.fragments.Share_Job_Fragment;
import com.pellavex.fragments.Student_Details_Fragment;
import com.pellavex.fragments.Today_Brief_News_Fragment;
import com.pellavex.fragments.Upcoming_Brief_News_Fragment;
import com.pellavex.fragments.View_Job_Fragment;

public class BookingActivity extends AppCompatActivity {

    /**
     * Each field holds the string extra of the same name, or null when the caller did not put it;
     * Position alone comes from the differently named "News_Pos" extra, and only in the three news
     * branches.
     */
    String Frag_Name,Student_Id,Dept_Id,Alumni_Id,Name,Degree,Department,Batch,Year,Mobile,Type_of_Help,Description,Start_Date,End_Date,Duration,Amount,Acc_Holder,Bank,Acc_No,Ifsc_Code,Acc_Type,Branch,Tez_Id,Paytm,Family_Bg,Image,Status,Position;
    /**
     * Filled only by the branches that pass arguments; the Booking, Post_Job, Job and Membership
     * branches leave it empty and never attach it.
     */
    final Bundle fragmentArgs = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies container_booking, the view that every branch below places its
        // fragment in.
        setContentView(R.layout.activity_booking);

        // The launching intent must carry Frag_Name, since the chain below calls equals on it; the
        // other extras are optional and stay null when absent.
        Frag_Name = getIntent().getStringExtra("Frag_Name");
        Student_Id = getIntent().getStringExtra("Student_Id");
        Dept_Id = getIntent().getStringExtra("Dept_Id");
        Alumni_Id = getIntent().getStringExtra("Alumni_Id");
        Name = getIntent().getStringExtra("Name");
        Degree = getIntent().getStringExtra("Degree");
        Department = getIntent().getStringExtra("Department");
        Batch = getIntent().getStringExtra("Batch");
        Year = getIntent().getStringExtra("Year");
        Mobile = getIntent().getStringExtra("Mobile");
        Type_of_Help = getIntent().getStringExtra("Type_of_Help");
        Description = getIntent().getStringExtra("Description");
        Start_Date = getIntent().getStringExtra("Start_Date");
        End_Date = getIntent().getStringExtra("End_Date");
        Duration = getIntent().getStringExtra("Duration");
        Amount = getIntent().getStringExtra("Amount");
        Acc_Holder = getIntent().getStringExtra("Acc_Holder");
        Bank = getIntent().getStringExtra("Bank");
        Acc_No = getIntent().getStringExtra("Acc_No");
        Ifsc_Code = getIntent().getStringExtra("Ifsc_Code");
        Acc_Type = getIntent().getStringExtra("Acc_Type");
        Branch = getIntent().getStringExtra("Branch");
        Tez_Id = getIntent().getStringExtra("Tez_Id");
        Paytm = getIntent().getStringExtra("Paytm");
        Family_Bg = getIntent().getStringExtra("Family_Bg");
        Image = getIntent().getStringExtra("Image");
        Status = getIntent().getStringExtra("Status");


        // Comparisons are exact and case-sensitive, so "booking" matches no branch; a value that
        // matches none adds no fragment and leaves the container as activity_booking lays it out.
        // The chain runs on every create, including after a configuration change, so a fragment
        // already in the container is replaced by a new one.
        if(Frag_Name.equals("Booking")) {
            // Booking, Post_Job, Job and Membership screens are created bare, with no arguments.
            Alumni_BookNow_Fragment fragment = new Alumni_BookNow_Fragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Post_Job")){
            Post_Job_Fragment fragment = new Post_Job_Fragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Job")){
            Share_Job_Fragment fragment = new Share_Job_Fragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("View_Job")){
            View_Job_Fragment fragment = new View_Job_Fragment();
            // The job screen takes the Image and Name extras under its own keys, so a caller
            // passing Image="x.png" and Name="Driver" yields image_URL="x.png" and title="Driver".
            fragmentArgs.putString("image_URL", Image);
            fragmentArgs.putString("title", Name);
            fragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("News")){
            // The three news branches differ only in the fragment class; each forwards the
            // "News_Pos" extra unchanged as "position", so News_Pos="3" becomes position="3" and
            // stays a string.
            Position = getIntent().getStringExtra("News_Pos");
            Brief_News_Fragment fragment = new Brief_News_Fragment();
            fragmentArgs.putString("position", Position);
            fragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Today")){
            Position = getIntent().getStringExtra("News_Pos");
            Today_Brief_News_Fragment fragment = new Today_Brief_News_Fragment();
            fragmentArgs.putString("position", Position);
            fragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Upcoming")){
            Position = getIntent().getStringExtra("News_Pos");
            Upcoming_Brief_News_Fragment fragment = new Upcoming_Brief_News_Fragment();
            fragmentArgs.putString("position", Position);
            fragment.setArguments(fragmentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Membership")){
            Alumni_Join_Now_Fragment fragment = new Alumni_Join_Now_Fragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Student")){
            Student_Details_Fragment fragment = new Student_Details_Fragment();

            // Puts each student field under a key equal to its extra name, including Degree,
            // Department, Batch and Year, which the Department and Alumni branches leave out; a
            // field that is null is still put under its key.
            fragmentArgs.putString("position", Position);  fragmentArgs.putString("Student_Id", Student_Id); fragmentArgs.putString("Name", Name); fragmentArgs.putString("Degree", Degree); fragmentArgs.putString("Department", Department); fragmentArgs.putString("Batch", Batch); fragmentArgs.putString("Year", Year); fragmentArgs.putString("Mobile", Mobile); fragmentArgs.putString("Type_of_Help", Type_of_Help); fragmentArgs.putString("Description", Description); fragmentArgs.putString("Start_Date", Start_Date); fragmentArgs.putString("End_Date", End_Date); fragmentArgs.putString("Duration", Duration); fragmentArgs.putString("Amount", Amount); fragmentArgs.putString("Acc_Holder", Acc_Holder); fragmentArgs.putString("Bank", Bank); fragmentArgs.putString("Acc_No", Acc_No); fragmentArgs.putString("Ifsc_Code", Ifsc_Code); fragmentArgs.putString("Acc_Type", Acc_Type); fragmentArgs.putString("Branch", Branch); fragmentArgs.putString("Tez_Id", Tez_Id); fragmentArgs.putString("Paytm", Paytm); fragmentArgs.putString("Family_Bg", Family_Bg); fragmentArgs.putString("Image", Image); fragmentArgs.putString("Status", Status);
            fragment.setArguments(fragmentArgs);

            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Department")){
            Department_Details_Fragment fragment = new Department_Details_Fragment();

            // Same layout as the student branch, but keyed by Dept_Id and without Degree,
            // Department, Batch and Year.
            fragmentArgs.putString("position", Position);   fragmentArgs.putString("Dept_Id", Dept_Id); fragmentArgs.putString("Name", Name); fragmentArgs.putString("Mobile", Mobile); fragmentArgs.putString("Type_of_Help", Type_of_Help); fragmentArgs.putString("Description", Description); fragmentArgs.putString("Start_Date", Start_Date); fragmentArgs.putString("End_Date", End_Date); fragmentArgs.putString("Duration", Duration); fragmentArgs.putString("Amount", Amount); fragmentArgs.putString("Acc_Holder", Acc_Holder); fragmentArgs.putString("Bank", Bank); fragmentArgs.putString("Acc_No", Acc_No); fragmentArgs.putString("Ifsc_Code", Ifsc_Code); fragmentArgs.putString("Acc_Type", Acc_Type); fragmentArgs.putString("Branch", Branch); fragmentArgs.putString("Tez_Id", Tez_Id); fragmentArgs.putString("Paytm", Paytm); fragmentArgs.putString("Family_Bg", Family_Bg); fragmentArgs.putString("Image", Image); fragmentArgs.putString("Status", Status);
            fragment.setArguments(fragmentArgs);

            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
        else if(Frag_Name.equals("Alumni")){
            Alumni_Support_Details_Fragment fragment = new Alumni_Support_Details_Fragment();

            // Mirrors the department branch with Alumni_Id in place of Dept_Id; the remaining keys
            // are the same.
            fragmentArgs.putString("position", Position);   fragmentArgs.putString("Alumni_Id", Alumni_Id); fragmentArgs.putString("Name", Name); fragmentArgs.putString("Mobile", Mobile); fragmentArgs.putString("Type_of_Help", Type_of_Help); fragmentArgs.putString("Description", Description); fragmentArgs.putString("Start_Date", Start_Date); fragmentArgs.putString("End_Date", End_Date); fragmentArgs.putString("Duration", Duration); fragmentArgs.putString("Amount", Amount); fragmentArgs.putString("Acc_Holder", Acc_Holder); fragmentArgs.putString("Bank", Bank); fragmentArgs.putString("Acc_No", Acc_No); fragmentArgs.putString("Ifsc_Code", Ifsc_Code); fragmentArgs.putString("Acc_Type", Acc_Type); fragmentArgs.putString("Branch", Branch); fragmentArgs.putString("Tez_Id", Tez_Id); fragmentArgs.putString("Paytm", Paytm); fragmentArgs.putString("Family_Bg", Family_Bg); fragmentArgs.putString("Image", Image); fragmentArgs.putString("Status", Status);
            fragment.setArguments(fragmentArgs);

            getSupportFragmentManager().beginTransaction().replace(R.id.container_booking, fragment).commit();
        }
    }
}
