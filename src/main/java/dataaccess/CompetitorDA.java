/*
 * Saves downloaded competitors as Competitor rows through BaseDA; getInstance makes a new,
 * uncached object every time.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Competitor;

public class CompetitorDA extends BaseDA<Competitor> {

    private CompetitorDA(AppDatabase database) {
        super(database.competitorDao(), Competitor.class);
    }

    public static CompetitorDA getInstance(AppDatabase database) {
        return new CompetitorDA(database);
    }
}
