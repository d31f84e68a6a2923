// Stand-in server calls for the lottery gateway: users, balance, games, issues and draws, bets, cards, transfers, team, reports.
package standin;

final class LotteryGateway {
    static void register() {
    }
}
