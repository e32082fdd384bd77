/*
 * Builds a year-by-year forecast screen from the current instance's plans. The plans are loaded
 * once and scanned for the earliest start year and the latest finish year. Each plan's balance is
 * then seeded for the first year, and every later year grows the active plans and sums all
 * balances into a titled link and a graph point. The average and final-balance links start at zero
 * and are overwritten as the years are computed, so they are added to the content before the
 * yearly loop updates them.
 */
package sk.selsavo.financer.screens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import sk.selsavo.financer.documents.Plan;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenPlansReport extends Screen
{
    @Override
    protected void defineContent()
    {
        setTitle("Prehľad plánov kont");
        setSubTitle("plánovanie budúcnosti kont");
        setPictureId(R.drawable.icon_report);

        super.defineContent();

        Folder folder = ApplicationUniverozumApp.FOLDER_PLANS.getFolder();

        // The query is narrowed to the current instance before loading, so only that instance's
        // plans enter every loop below.
        folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        folder.loadDocuments(-1);

        // firstYear ends as the earliest yearStart and lastYear as the latest yearFinish. The
        // 99999 sentinel stays only when the folder holds no plans.
        int lastYear = 0;
        int firstYear = 99999;

        // The raw double cast lets the document list be read as plans; any non-Plan document would
        // throw ClassCastException here.
        for(Plan balancePlan : (ArrayList<Plan>) (ArrayList) folder.getDocuments())
        {
            if(balancePlan.yearStart.getValue() < firstYear)
            {
                firstYear = balancePlan.yearStart.getValue();
            }

            if(balancePlan.yearFinish.getValue() > lastYear)
            {
                lastYear = balancePlan.yearFinish.getValue();
            }
        }

        String description = "";

        double startBalance = 0.0;

        // Keyed by plan id. The next loop puts an entry for every plan, so the later get calls
        // find a value to unbox.
        HashMap<Object, Double> balances = new HashMap<Object, Double>();

        for(Iterator<Document> balanceData = folder.getDocuments().iterator(); balanceData.hasNext(); )
        {
            Plan balancePlan = (Plan) balanceData.next();

            description += description.equals("") ? "" : "\n";

            // Only plans starting in the first year count toward the starting balance. Later plans
            // are listed at zero until their own start year resets them.
            if(balancePlan.yearStart.getValue() <= firstYear)
            {
                description += balancePlan.accountName.getValueAsText() + ": " + Formatter.getValueAsMoney(balancePlan.balanceStart.getValue());

                startBalance += balancePlan.balanceStart.getValue();
                balances.put(balancePlan.id.getValue(), balancePlan.balanceStart.getValue());
            }
            else
            {
                description += balancePlan.accountName.getValueAsText() + ": " + Formatter.getValueAsMoney(0.0);

                balances.put(balancePlan.id.getValue(), 0.0);
            }

        }

        // Ends a non-empty description with a newline, matching the yearly descriptions built
        // below.
        description += description.equals("") ? "" : "\n";

        Title title = new Title();
        title.setText("Počiatočný stav kont");

        content.addChildren(title);

        Link link = new Link();
        link.setValue(Formatter.getValueAsMoney(startBalance));

        content.addChildren(link);

        title = new Title();
        title.setText("Priemerný ročný príraštok");

        content.addChildren(title);

        // Placeholder value, replaced after the yearly loop when the year span is not zero.
        Link averageLink = new Link();
        averageLink.setValue(Formatter.getValueAsMoney(0.0));

        content.addChildren(averageLink);

        title = new Title();
        title.setText("Konečný stav kont");

        content.addChildren(title);

        Link endLink = new Link();
        endLink.setValue(Formatter.getValueAsMoney(0.0));

        content.addChildren(endLink);

        title = new Title();
        title.setText("Plán kont");

        content.addChildren(title);

        Graph graph = new Graph();
        Graph.GraphChart graphChart = graph.addChart("#FF0000");
        content.addChildren(graph);

        // Skipped when the folder held no plans, so no first-year entry or graph point is added.
        if(firstYear != 99999)
        {
            title = new Title();
            title.setText("Plány stavov kont");

            content.addChildren(title);

            link = new Link();
            link.setImageId(R.drawable.icon_report);
            link.setTitle("" + firstYear);
            link.setDescription(description);
            link.setValue(Formatter.getValueAsMoney(startBalance));

            content.addChildren(link);

            graphChart.addHistory(firstYear, 1, startBalance);
            endLink.setValue(Formatter.getValueAsMoney(startBalance));
        }

        double periodTotal = 0.0;

        for(int i = firstYear + 1; i <= lastYear; i++)
        {
            description = "";
            periodTotal = 0.0;

            for(Plan balancePlan : (ArrayList<Plan>) (ArrayList) folder.getDocuments())
            {
                description += (description.equals("") ? "" : "\n");

                // A running plan grows as (balance + income) * (1 + interest / 100): balance 1000,
                // income 200 and interest 5 give 1200 * 1.05 = 1260. Plans that have finished keep
                // their last balance, and plans not yet started keep zero.
                if(balancePlan.yearStart.getValue() < i && balancePlan.yearFinish.getValue() >= i)
                {
                    balances.put(balancePlan.id.getValue(), (balances.get(balancePlan.id.getValue()) + balancePlan.income.getValue()) * (balancePlan.interest.getValue() / 100.0 + 1.0));
                }
                else if(balancePlan.yearStart.getValue() == i)
                {
                    balances.put(balancePlan.id.getValue(), balancePlan.balanceStart.getValue());
                }

                description += balancePlan.accountName.getValueAsText() + ": " + Formatter.getValueAsMoney(balances.get(balancePlan.id.getValue()));

                // Reset at the start of each year and summed over every plan, including finished
                // plans whose balance no longer changes.
                periodTotal += balances.get(balancePlan.id.getValue());
            }

            description += description.equals("") ? "" : "\n";

            link = new Link();
            link.setImageId(R.drawable.icon_report);
            link.setTitle("" + i);
            link.setDescription("" + description);
            link.setValue(Formatter.getValueAsMoney(periodTotal));

            content.addChildren(link);

            graphChart.addHistory(i, 1, periodTotal);

            // Overwritten every year, so the last year's total is shown. It stays the starting
            // balance when the loop does not run.
            endLink.setValue(Formatter.getValueAsMoney(periodTotal));
        }

        // Skips the division when all plans fit in one year, leaving the average at zero.
        if(lastYear - firstYear != 0)
        {
            // Growth from the first year's total to the last year's, spread over the span: 1000
            // rising to 1500 between 2020 and 2025 gives 500 / 5 = 100 per year.
            averageLink.setValue(Formatter.getValueAsMoney((periodTotal - startBalance) / (lastYear - firstYear)));
        }
    }
}
